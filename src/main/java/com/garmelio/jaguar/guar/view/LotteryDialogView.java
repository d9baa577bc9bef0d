package com.garmelio.jaguar.guar.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.cydato.condition.R;
import com.garmelio.jaguar.guar.bean.LotteryInfoEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a square 3×3 board of prize cards and runs a highlight around the eight outer cells.
 * startSpin sets targetFrame and the spin flags. Each onDraw draws the cells and then calls
 * updateSpin, which advances frame and asks for another draw 50 ms later, until frame reaches
 * targetFrame. A SpinFinishRunnable then waits 300 ms and starts a 1 s timer. When the timer ends,
 * the view marks itself finished and passes luckConfigs.get(luckNum) to finishListener. Before a
 * spin, set the prize texts with setLuckConfs and the result with setmLuckNum; call reset before
 * spinning again.
 */
public class LotteryDialogView extends View {

    /**
     * Static, so the 0.9 set by one constructor on an xhigh or xxhigh screen stays for every later
     * instance in the process.
     */
    private static float boardScale = 0.8f; // 面板大小的调整
    private int luckNum;

    /**
     * 数据相关
     */
    private Paint bgPaint;
    private Paint textPaint;
    private boolean positionsReady = false; // 整个转盘的位置是否已经确定
    private float textSize;
    private float bottomTextSize;
    private Rect textBounds = new Rect();
    private Context context;

    private boolean started = false; // 用来记录是否已经开始
    private boolean spinning = false; // 正在转,判断那个图片该亮
    private boolean reachedTarget = false; // 已达到目标，判断该不该结束

    private int spinCycles = 3; // 转3圈
    private List<LotteryInfoEntity> luckConfigs = new ArrayList<>(); // 奖项类设置

    /**
     * 当前的帧
     */
    private int frame;

    private int[] cardDrawables; // 正常状态的背景图ID
    /**
     * Filled once, on the first draw, in cell index order; findCellAt returns the position in this
     * list as the cell index.
     */
    private ArrayList<Pair<Pair<Integer, Integer>, Pair<Integer, Integer>>> cellBounds; // 九个位置的坐标，左边x，右边x，上边y,下边y

    // 走到targetFrame后代表转完
    private int targetFrame;

    /**
     * 常量
     */
    private int screenWidth;
    private int screenHeight;
    private int boardSize; // 转盘总大小
    private int outerCircleWidth;
    private int cardWidth;
    private int blankSpace; // 内部方格间距
    private int innerTextColor; // 内文字颜色
    private int bottomTextColor;// 底部文字颜色
    private int outerCircleColor;

    /**
     * 动画相关
     */

    private boolean finished;
    public OnLotteryFinishListener finishListener;
    private boolean drawEnabled;
    /**
     * Set by a tap on the centre cell and cleared only when a spin finishes, so taps are ignored
     * between those points.
     */
    private boolean clickLocked;
    private OnLuckyClickListener luckyClickListener;

    public LotteryDialogView(Context context) {
        this(context, null);
    }

    public LotteryDialogView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LotteryDialogView(Context context, AttributeSet attrs,
                             int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int density = getResources().getDisplayMetrics().densityDpi;
        if (density == DisplayMetrics.DENSITY_XXHIGH || density == DisplayMetrics.DENSITY_XHIGH) {
            boardScale = 0.9f;
        }
        initialize(context);
    }

    private void initialize(Context context) {
        this.context = context;
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        // The shorter screen side times boardScale. For example, 1080×1920 at 0.8 gives 864 px, or
        // 972 px at 0.9.
        boardSize = (int) (screenWidth < screenHeight ? screenWidth * boardScale
                : screenHeight * boardScale);
        textSize = context.getResources().getDimension(R.dimen.lotteryview_inner_card_text_size_2); // 内部文字大小
         bottomTextSize = context.getResources().getDimension(R.dimen.lotteryview_inner_card_text_bottom_size); // 底部内容文字大小
        outerCircleWidth = (int) context.getResources().getDimension(
                R.dimen.lotteryview_outer_circle_width_2);
        blankSpace = (int) context.getResources().getDimension(
                R.dimen.lotteryview_inner_card_blank_2); // 内部方格的间隔
        cardWidth = (boardSize - getPaddingLeft() - getPaddingRight()  // 一个卡片框的宽度 （总面板-内边距-外边距）/3
                - outerCircleWidth * 2 - blankSpace * 4) / 3;
        innerTextColor =context.getResources().getColor(R.color.inner_card_text_color);
        bottomTextColor = context.getResources().getColor(R.color.bottom_view_item_on);

        outerCircleColor = context.getResources().getColor(
                R.color.outer_circle_bg_color);
        // 设置外圆的背景
        bgPaint = new Paint();
        bgPaint.setColor(outerCircleColor);
        bgPaint.setAntiAlias(true);

        bgPaint.setStrokeWidth(outerCircleWidth);
        bgPaint.setStyle(Paint.Style.FILL);
        textPaint = new Paint();

        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);

        cellBounds = new ArrayList<Pair<Pair<Integer, Integer>, Pair<Integer, Integer>>>();
    }


    /**
     * 初始化背景
     */
    private void initCardDrawables() {
        // The centre cell (index 4) uses the draw-button image and the other eight use the card
        // background. It is rebuilt on every onDraw.
        cardDrawables = new int[]{R.drawable.luck_bg, R.drawable.luck_bg, R.drawable.luck_bg,
                R.drawable.luck_bg, R.drawable.lucky_draw, R.drawable.luck_bg,
                R.drawable.luck_bg, R.drawable.luck_bg, R.drawable.luck_bg};
    }

    private void updateSpin() {
        if (spinning) { // 开始转的状态
            if (!reachedTarget) { // 未到达目标
                // frame goes up by one from 0, so it meets targetFrame exactly. The last lit cell
                // stays shown, and the finish steps start 300 ms later.
                if (frame == targetFrame) { // 当前的帧数等于结束的帧数时结束转动
                    reachedTarget = true;
                    postInvalidate();

                    postDelayed(new SpinFinishRunnable(targetFrame), 300);

                } else {
                    frame++;
                    // The delayed redraw calls onDraw, which calls this method again; that loop
                    // drives the whole animation.
                    postInvalidateDelayed(50);
                }
            }
        }
    }

    public void startSpin() {
        // The highlight moves one ring step per frame, so the spin is spinCycles full laps plus
        // the ring step of the luckNum cell. For example, 3 cycles and luckNum 8 give targetFrame
        // 31, about 31 × 50 ms ≈ 1.6 s. finished and reachedTarget are not cleared here, so call
        // reset() after a finished spin or onDraw never advances again.
        targetFrame = spinCycles * 9 + ringStep(getmLuckNum()); // 转spinCycles圈
        started = true;
        spinning = true;
        invalidate();
    }

    public void setmLuckNum(int luckNum) {
        this.luckNum = luckNum;
    }

    private int ringStep(int index) {
        int[] steps = {0, 1, 2, 7, 4, 3, 6, 5, 4};
        return index >= 0 && index < steps.length ? steps[index] : index;
    }

    public int getmLuckNum() {
        return luckNum;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clears the spin flags so a view that is attached again does not keep advancing, and the
        // highlight starts from cell 0.
        spinning = false;
        frame = 0;
        started = false;
    }

    @Override
    public void onDraw(Canvas canvas) {
        initCardDrawables(); // 初始化背景图
        drawCells(canvas);
        // Once finished is set, redraws only repaint the board; the frame does not move again
        // until reset() clears the flag.
        if (!finished) {
                updateSpin(); // 开始转动,转动的方法在view重画的过程中
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measure specs are ignored, so the view is always boardSize square whatever the
        // parent offers.
        setMeasuredDimension(boardSize, boardSize);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }


    /**
     * 根据亮的方块的位置画图
     */
    private void drawCells(Canvas canvas) {

        int x = 0;
        int y = 0;
        int rectHeight = 0;
        int rectWidth = 0;
        for (int i = 0; i < 9; i++) {
            drawCell(canvas, x, y, rectHeight, rectWidth, i);
        }
        // Set after the first full pass, so later draws do not add duplicate bounds to cellBounds.
        positionsReady = true;
    }

    private void drawCell(Canvas canvas, int x, int y, int rectHeight, int rectWidth, int index) {

        boolean halfLight = isBonusCell(index); // 根据帧数判断是否halfLight是否应该转到该图标
        int column = index % 3;
        Bitmap bitmap;
        int bitmapHeight;
        if (cardDrawables != null && cardDrawables[index] != 0) {
            if (spinning && halfLight) {
                bitmap = BitmapFactory.decodeResource(
                        context.getResources(), R.drawable.lucky_select);
            } else {
                bitmap = BitmapFactory.decodeResource(
                        context.getResources(), cardDrawables[index]);
            }
            bitmapHeight = bitmap.getHeight();
            // Cell positions come from the bitmap size, not cardWidth. For example, with outer
            // width 10, bitmap width 200, gap 8 and column 2, x is 10 + 400 + 24 = 434 plus the
            // left padding.
            x = outerCircleWidth + bitmap.getWidth() * column + blankSpace * (column + 1) + getPaddingLeft();
            int row = index / 3;
            y = getPaddingTop() + (outerCircleWidth + bitmap.getHeight() * row + blankSpace * (row + 1));
            rectWidth = bitmap.getWidth() + x; // bitmap宽
            rectHeight = bitmap.getHeight() + y; // bitmap高
            // Each entry holds (left, right) and (top, bottom) of the drawn bitmap. findCellAt
            // tests touches against these.
            if (!positionsReady) { // 当前九个图标的位置还未设置好的话
                cellBounds
                        .add(new Pair<Pair<Integer, Integer>, Pair<Integer, Integer>>(
                                new Pair<Integer, Integer>(x, rectWidth),
                                new Pair<Integer, Integer>(y, rectHeight)));
            }
            canvas.drawBitmap(bitmap, x, y, textPaint);

        } else {
            bitmapHeight = 0;
            bitmap = null;
        }

        // Without configs only the images are drawn. Once the list is set, get(index) is called
        // for indexes 0 to 8, so the list needs at least nine entries.
        if (luckConfigs.size() <= 0) {
            return;
        }
        // A type 1 cell shows both lines in the bottom colour at textSize. Other cells show msg_1
        // (except the centre) and then msg_2 in the inner colour at bottomTextSize.
        if (luckConfigs.get(index).getType() == 1) {
            textPaint.setColor(bottomTextColor);
            textPaint.setFakeBoldText(true);
            textPaint.setTextSize(textSize);
            // The text is centred across the bitmap width. Its baseline sits one third down the
            // card plus 18 px; the second line sits half way down plus 50 px.
            canvas.drawText(luckConfigs.get(index).getMsg_1(), (bitmap.getWidth() - measureText(luckConfigs.get(index).getMsg_1(), textPaint)) / 2 + x,
                    bitmapHeight / 3 + y + 18, textPaint);
            canvas.drawText(luckConfigs.get(index).getMsg_2(), x + (bitmap.getWidth() - measureText(luckConfigs.get(index).getMsg_2(), textPaint)) / 2,
                    y + bitmapHeight / 2 + 50, textPaint);
            return;
        }
        if (index != 4) {
            textPaint.setColor(bottomTextColor);
            textPaint.setFakeBoldText(true);
            textPaint.setTextSize(textSize);
            canvas.drawText(luckConfigs.get(index).getMsg_1(), (bitmap.getWidth() - measureText(luckConfigs.get(index).getMsg_1(), textPaint)) / 2 + x,
                    bitmapHeight / 3 + y + 18, textPaint);
        }
        textPaint.setColor(innerTextColor);
        textPaint.setFakeBoldText(true);
        textPaint.setTextSize(bottomTextSize);
        canvas.drawText(luckConfigs.get(index).getMsg_2(), x + (bitmap.getWidth() - measureText(luckConfigs.get(index).getMsg_2(), textPaint)) / 2,
                y + bitmapHeight / 2 + 50, textPaint);
    }

    /**
     * 在绘制中的时候用来判断该不该亮
     */
    private boolean isBonusCell(int index) {
        // frame % 9 walks the outer ring clockwise: 0, 1, 2, 5, 8, 7, 6, 3. Step 8 lights no cell,
        // so each lap has one dark frame. ringStep is the reverse of this map: luckNum 5 gives 27
        // + 3 = 30, and 30 % 9 = 3 lights cell 5.
        int step = frame % 9;
        if (step == 0 && index == 0) {
            return true;
        } else if (step == 1 && index == 1) {
            return true;
        } else if (step == 2 && index == 2) {
            return true;
        } else if (step == 3 && index == 5) {
            return true;
        } else if (step == 4 && index == 8) {
            return true;
        } else if (step == 5 && index == 7) {
            return true;
        } else if (step == 6 && index == 6) {
            return true;
        } else if (step == 7 && index == 3) {
            return true;
        }

        return false;
    }

    public boolean isDrawEnabled() {
        return drawEnabled;
    }

    public void setDraw(boolean enable) {
        drawEnabled = enable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        int x = (int) event.getX();
        int y = (int) event.getY();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            int cellIndex = findCellAt(x, y);
            // Only a press on the centre cell counts, and only while clicks are unlocked and
            // drawing is not enabled.
            if (cellIndex == 4 && !clickLocked) {

                if (!isDrawEnabled()) {
                    clickLocked = true;
                    if (!started) {
                        int lotteryedResult = targetFrame;
                    }
                }
            }
        }
        // Returning true for every event keeps the rest of each gesture coming to this view.
        return true;
    }

    /**
     * 查找当前手指位置所在格子的索引，找不到时返回0
     */
    private int findCellAt(int x, int y) {
        if (cellBounds != null) {
            int index = 0;
            for (Pair<Pair<Integer, Integer>, Pair<Integer, Integer>> pair : cellBounds) {
                // The comparisons are strict, so borders and gaps between cards count as misses. A
                // miss gives 0, the same as cell 0, but only index 4 is acted on.
                if (x > pair.first.first && x < pair.first.second
                        && y > pair.second.first && y < pair.second.second)
                    return index;
                index++;
            }
        }
        return 0;
    }

    private int measureText(String text, Paint paint) {
        // The width of the tight text bounds, written into the shared textBounds.
        paint.getTextBounds(text, 0, text.length(), textBounds);
        return textBounds.width();
    }

    public void setLuckConfs(List<LotteryInfoEntity> luckConfig) {
        // A null or empty list is ignored and the previous configs stay.
        if (luckConfig != null && luckConfig.size() > 0) {
            luckConfigs.clear();
            luckConfigs.addAll(luckConfig);
        }
    }

    public interface OnLuckyClickListener {
    }

    public interface OnLotteryFinishListener {
        public void onLotteryFinished(LotteryInfoEntity luckyData);
    }

    public void setOnLotteryFinishCallBack(OnLotteryFinishListener finishListener) {
        this.finishListener = finishListener;
    }

    public void setOnLuckyClickLinster(OnLuckyClickListener luckyClick) {
        this.luckyClickListener = luckyClick;
    }

    /**
     * 重置转动标志位和帧数，让转盘还原为初始状态
     */
    public void reset() {
        // started, spinning and clickLocked are not touched here. startSpin sets the first two
        // again, and clickLocked is cleared when the spin finishes.
        reachedTarget = false;
        finished = false;
        frame = 0;
    }

    public class SpinFinishRunnable implements Runnable {
        public int target;

        public SpinFinishRunnable(int target) {
            this.target = target;
        }

        @Override
        public void run() {
            // Moving frame back to 0 means the next spin counts its laps from cell 0 again.
            frame = 0; // 转动帧数设为0
            reachedTarget = false;
            new CountDownTimer(1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    // finished stops onDraw from calling updateSpin until reset().
                    if (!finished) {
                        finished = true;
                        clickLocked = false;
                    }
                    if (finishListener != null) {
                        // luckNum is used as an index into luckConfigs, so it must be a valid cell
                        // index, 0 to 8. The listener is called even when finished was already
                        // true.
                        finishListener.onLotteryFinished(luckConfigs.get(luckNum));
                    }
                }
            }.start();
        }
    }
}
