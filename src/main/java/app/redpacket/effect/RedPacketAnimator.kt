package app.redpacket.effect

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.os.Handler
import android.os.Looper
import android.view.Surface
import android.view.TextureView
import java.util.Random

/**
 * Runs one red-packet rain for [RedPacketView]: [count] packets fall from above the screen, one after another,
 * each at its own speed. A hit packet bursts (the boom frames) and leaves the rain. Positions move on the main
 * looper once a frame and are drawn onto the TextureView's surface whenever it has one. The rain ends, and
 * [Listener.onEnd] is called once, when every packet has fallen out or burst, or when [stopAnimation] is called.
 */
class RedPacketAnimator(private val resources: Resources, private val count: Int) :
    TextureView.SurfaceTextureListener {

    interface Listener {
        fun onStart()
        fun onEnd()
    }

    private val handler = Handler(Looper.getMainLooper())
    private val random = Random()
    private val sprites = ArrayList<Sprite>()
    private val packetIds = IntArray(count)
    private val speeds = IntArray(count)
    private val bitmaps = HashMap<Int, Bitmap>()
    private val dst = Rect()
    private val size = (60 * resources.displayMetrics.density).toInt()
    private val screenWidth = resources.displayMetrics.widthPixels
    private val screenHeight = resources.displayMetrics.heightPixels
    private var listener: Listener? = null
    private var surface: Surface? = null
    private var running = false

    private val frame = object : Runnable {
        override fun run() {
            if (!running) return
            var left = false
            sprites.forEachIndexed { i, sprite ->
                when (sprite.type) {
                    ACTIVE -> if (sprite.moveY(speeds[i]) > screenHeight) sprite.type = GONE else left = true
                    BURSTING -> if (sprite.advanceAnim(FRAME_MS) >= BOOM_FRAME_MS * RedPacketResources.boomIds.size) {
                        sprite.type = GONE
                    } else {
                        left = true
                    }
                }
            }
            draw()
            if (left) handler.postDelayed(this, FRAME_MS.toLong()) else stopAnimation()
        }
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    /** Lines the packets up above the screen, a screen's eighth apart, and lets them fall. */
    fun start() {
        val gap = screenHeight / 8
        for (i in 0 until count) {
            sprites.add(Sprite(random.nextInt(maxOf(1, screenWidth - size)), -size - i * gap))
            packetIds[i] = RedPacketResources.randomPacketId()
            speeds[i] = maxOf(1, screenHeight / 150 + random.nextInt(maxOf(1, screenHeight / 225)))
        }
        running = true
        listener?.onStart()
        handler.post(frame)
    }

    /** The index of the falling packet under the screen point, or -1. */
    fun findHitIndex(x: Int, y: Int): Int {
        for (i in sprites.indices.reversed()) {
            if (sprites[i].isActive && sprites[i].containsPoint(x, y, size, size)) return i
        }
        return -1
    }

    fun hitPacket(index: Int) {
        val sprite = sprites.getOrNull(index) ?: return
        if (sprite.isActive) sprite.type = BURSTING
    }

    fun stopAnimation() {
        if (!running) return
        running = false
        handler.removeCallbacks(frame)
        sprites.forEach { it.type = GONE }
        draw()
        surface?.release()
        surface = null
        bitmaps.clear()
        listener?.onEnd()
    }

    private fun draw() {
        val canvas = surface?.lockCanvas(null) ?: return
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        sprites.forEachIndexed { i, sprite ->
            val id = when (sprite.type) {
                ACTIVE -> packetIds[i]
                BURSTING -> RedPacketResources.boomIds[
                    minOf(sprite.animTime / BOOM_FRAME_MS, RedPacketResources.boomIds.size - 1)]
                else -> return@forEachIndexed
            }
            dst.set(sprite.originX, sprite.originY, sprite.originX + size, sprite.originY + size)
            canvas.drawBitmap(bitmaps.getOrPut(id) { BitmapFactory.decodeResource(resources, id) }, null, dst, null)
        }
        surface?.unlockCanvasAndPost(canvas)
    }

    override fun onSurfaceTextureAvailable(texture: SurfaceTexture, width: Int, height: Int) {
        surface = Surface(texture)
    }

    override fun onSurfaceTextureSizeChanged(texture: SurfaceTexture, width: Int, height: Int) {}

    override fun onSurfaceTextureDestroyed(texture: SurfaceTexture): Boolean {
        surface?.release()
        surface = null
        return true
    }

    override fun onSurfaceTextureUpdated(texture: SurfaceTexture) {}

    companion object {
        private const val FRAME_MS = 16
        private const val BOOM_FRAME_MS = 60
        private const val ACTIVE = 1
        private const val BURSTING = 2
        private const val GONE = 0
    }
}
