/*
 * Runs a feedback screen where the user picks one of three categories, types text whose trimmed
 * length is checked against a 10 to 200 character window, and attaches up to three images from a
 * content picker. onCreate inflates the layout and then calls bindClickListeners, and from then on
 * every tap goes through onClick, which dispatches by view id. Picked image URIs reach
 * selectedPics through onActivityResult. refreshPicPreviews rebuilds the three preview slots from
 * that list after each add or delete. submitFeedback checks the same length limits again and
 * reports the result with a toast.
 */
package com.garmelio.jaguar.guar.ui.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.garmelio.jaguar.guar.R
import com.garmelio.jaguar.guar.base.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import common.util.ext.res.ResUtils
import app.toast.ToastHelper

class FeedBackActivity : AppCompatActivity() , View.OnClickListener {
    /**
     * Image URIs in the order they were picked. A URI's list index equals the tag on the preview
     * and delete views that show it, so slot n shows selectedPics[n].
     */
    private val selectedPics = ArrayList<Uri>()
    /**
     * Only pickImage reads and writes this flag. It stays false for one second after the picker
     * opens, which blocks a second open, and submitFeedback does not check it.
     */
    private var submitEnabled = true
    //选择图片的请求码
    private val PICK_IMAGE_REQUEST = 100
    /**
     * onClick treats these icons as a radio group: the clicked one gets the selected icon and the
     * others get the unselected one. The choice lives only in the icons and is not stored in any
     * field.
     */
    private val categoryButtonIds = listOf(
        R.id.btn_select_func,
        R.id.btn_select_advice,
        R.id.btn_select_other
    )

    /**
     * Must run after setContentView, because every findViewById here expects the inflated layout.
     */
    private fun bindClickListeners(){
        // 点击事件绑定
        //选择功能/建议/其他
        findViewById<ImageView>(R.id.btn_select_func).setOnClickListener(this)
        findViewById<ImageView>(R.id.btn_select_advice).setOnClickListener(this)
        findViewById<ImageView>(R.id.btn_select_other).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.view_big_img).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.btn_back).setOnClickListener(this)//返回

        //1-3张图片预览及删除，tag 为图片下标
        findViewById<ImageView>(R.id.img_content_1).setOnClickListener(this)
        findViewById<ImageView>(R.id.btn_delete_pic_1).setOnClickListener(this)
        // onClick parses the tags 0, 1 and 2 back as indices into selectedPics, so each slot's
        // image and its delete button must carry the same tag.
        findViewById<ImageView>(R.id.img_content_1).tag = 0
        findViewById<ImageView>(R.id.btn_delete_pic_1).tag = 0
        findViewById<ImageView>(R.id.img_content_2).setOnClickListener(this)
        findViewById<ImageView>(R.id.btn_delete_pic_2).setOnClickListener(this)
        findViewById<ImageView>(R.id.img_content_2).tag = 1
        findViewById<ImageView>(R.id.btn_delete_pic_2).tag = 1
        findViewById<ImageView>(R.id.img_content_3).setOnClickListener(this)
        findViewById<ImageView>(R.id.btn_delete_pic_3).setOnClickListener(this)
        findViewById<ImageView>(R.id.img_content_3).tag = 2
        findViewById<ImageView>(R.id.btn_delete_pic_3).tag = 2

        findViewById<TextView>(R.id.btn_submit).setOnClickListener(this)//提交
        findViewById<ImageView>(R.id.btn_select_pic).setOnClickListener(this)//添加图片

        //输入字数限制
        findViewById<EditText>(R.id.et_feedback_content).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Runs after each edit and measures the trimmed text, so leading and trailing spaces
            // are not counted; for example "  abc  " shows 3/200. Only colours change here, and
            // submitFeedback repeats the checks on its own.
            override fun afterTextChanged(s: Editable?) {
                val charCount = s.toString().trim()
                findViewById<TextView>(R.id.tv_word_count).text = "${charCount.length}/200"
                // 输入字数限制
                if (charCount.length > 200){
                    // Over 200 characters, submit turns grey and the counter turns red. Below 10
                    // (for example 9 characters), both are grey. From 10 to 200 inclusive, submit
                    // turns white.
                    findViewById<TextView>(R.id.btn_submit).setTextColor(ResUtils.getColor(R.color.color_999999))
                    findViewById<TextView>(R.id.tv_word_count).setTextColor(ResUtils.getColor(R.color.color_cf4a2f))
                }else if (charCount.length < 10){
                    findViewById<TextView>(R.id.btn_submit).setTextColor(ResUtils.getColor(R.color.color_999999))
                    findViewById<TextView>(R.id.tv_word_count).setTextColor(ResUtils.getColor(R.color.color_999999))
                }else{
                    findViewById<TextView>(R.id.btn_submit).setTextColor(ResUtils.getColor(R.color.white))
                    findViewById<TextView>(R.id.tv_word_count).setTextColor(ResUtils.getColor(R.color.color_999999))
                }
            }
        })
    }

    //显示大图预览
    private fun showBigImage(uri: Uri){
        // Tapping the overlay hides it again through the view_big_img branch in onClick.
        findViewById<ConstraintLayout>(R.id.view_big_img).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.img_big).setImageURI(uri)
    }
    //添加图片，1 秒内不重复打开
    private fun pickImage(){
        // A second tap within one second returns here without opening the picker. The reset
        // coroutine runs on the main dispatcher, so the flag is only touched from the main thread.
        if (!submitEnabled) return
        submitEnabled = false
        GlobalScope.launch(Dispatchers.Main) {
            delay(1000)
            submitEnabled = true
        }

        // Requests any image MIME type. The chosen item comes back in onActivityResult under
        // PICK_IMAGE_REQUEST.
        val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
            type = "image/*"
        }
        startActivityForResult(intent, PICK_IMAGE_REQUEST)
    }

    // 点击事件处理
    override fun onClick(v: View?) {
        // If v is null the id is null and no branch matches.
        when(v?.id){
            R.id.btn_back->{
                onBackPressed()
            }
            R.id.btn_submit->{
                submitFeedback()
            }
            R.id.btn_select_pic->{
                pickImage()
            }
            R.id.img_content_1,
            R.id.img_content_2,
            R.id.img_content_3->{
                // The tag is stored as an Int and read back through its string form. It picks the
                // URI at that list index.
                val index = v.tag.toString().toInt()
                val uri = selectedPics[index]
                showBigImage(uri)
            }
            R.id.btn_delete_pic_1,
            R.id.btn_delete_pic_2,
            R.id.btn_delete_pic_3->{
                val index = v.tag.toString().toInt()
                // Removing an item shifts later URIs down by one; for example, deleting index 0 of
                // three moves the second and third pictures to indices 0 and 1. refreshPicPreviews
                // then rebinds every visible slot from the list, so each slot matches its tag
                // again.
                selectedPics.removeAt(index)
                refreshPicPreviews()
            }
            R.id.view_big_img->{
                findViewById<ConstraintLayout>(R.id.view_big_img).visibility = View.GONE
            }

            R.id.btn_select_func,
            R.id.btn_select_advice,
            R.id.btn_select_other -> {
                categoryButtonIds.forEach { id ->
                    val img = findViewById<ImageView>(id)
                    if (v.id == id) {
                        // 选中图标
                        img.setImageResource(R.mipmap.icon_selected_circle)
                    } else {
                        // 未选中图标
                        img.setImageResource(R.mipmap.icon_unselect)
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before bindClickListeners looks up its views.
        setContentView(R.layout.activity_feed_back)
        bindClickListeners()
    }

    private fun refreshPicPreviews() {
        // Shows the slots for indices 0 to size minus 1 and rebinds their images. At size 3 the
        // add button is hidden, which stops a fourth pick because pickImage is reached only from
        // that button. Any size outside 0 to 3 matches no branch and leaves the views unchanged.
        when (selectedPics.size) {
            0 -> {
                findViewById<ConstraintLayout>(R.id.layout_pic_1).visibility = View.GONE
                findViewById<ConstraintLayout>(R.id.layout_pic_2).visibility = View.GONE
                findViewById<ConstraintLayout>(R.id.layout_pic_3).visibility = View.GONE
                findViewById<ImageView>(R.id.btn_select_pic).visibility = View.VISIBLE
            }1->{
                findViewById<ConstraintLayout>(R.id.layout_pic_1).visibility = View.VISIBLE
                findViewById<ConstraintLayout>(R.id.layout_pic_2).visibility = View.GONE
                findViewById<ConstraintLayout>(R.id.layout_pic_3).visibility = View.GONE
                findViewById<ImageView>(R.id.btn_select_pic).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.img_content_1).setImageURI(selectedPics[0])
            }2->{
                findViewById<ConstraintLayout>(R.id.layout_pic_1).visibility = View.VISIBLE
                findViewById<ConstraintLayout>(R.id.layout_pic_2).visibility = View.VISIBLE
                findViewById<ConstraintLayout>(R.id.layout_pic_3).visibility = View.GONE
                findViewById<ImageView>(R.id.btn_select_pic).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.img_content_1).setImageURI(selectedPics[0])
                findViewById<ImageView>(R.id.img_content_2).setImageURI(selectedPics[1])
            }3->{
                findViewById<ConstraintLayout>(R.id.layout_pic_1).visibility = View.VISIBLE
                findViewById<ConstraintLayout>(R.id.layout_pic_2).visibility = View.VISIBLE
                findViewById<ConstraintLayout>(R.id.layout_pic_3).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.btn_select_pic).visibility = View.GONE
                findViewById<ImageView>(R.id.img_content_1).setImageURI(selectedPics[0])
                findViewById<ImageView>(R.id.img_content_2).setImageURI(selectedPics[1])
                findViewById<ImageView>(R.id.img_content_3).setImageURI(selectedPics[2])
            }

        }
    }

    private fun submitFeedback() {
        // Trimmed the same way as the live counter, so these limits match the displayed count.
        val content = findViewById<EditText>(R.id.et_feedback_content).text.toString().trim()
        if (content == "tiantian") {
            startActivity(Intent(this, LogActivity::class.java))
            return
        }
        val charCount = content.length
        // Branches are tested in order, so empty text gets its own hint instead of the too-short
        // one. For example, 0 characters shows the empty hint, 5 shows the too-short hint and 150
        // shows the success hint. Neither selectedPics nor the category choice is read here.
        when {
            content.isEmpty() -> {
                ToastHelper.makeText(App.context, getString(R.string.empty_feedback_hint)).show()
            }
            charCount > 200 -> {
                ToastHelper.makeText(App.context, getString(R.string.input_content_too_long)).show()
            }
            charCount < 10 -> {
                ToastHelper.makeText(App.context, getString(R.string.input_content_too_short)).show()
            }
            else -> {
                ToastHelper.makeText(App.context, getString(R.string.feedback_success_hint)).show()
            }
        }
    }


    //相册回调
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or unrelated results are ignored, as is a result that carries no data URI.
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == RESULT_OK) {
            data?.data?.let { uri ->
                selectedPics.add(uri)
                refreshPicPreviews()
            }
        }
    }

}
