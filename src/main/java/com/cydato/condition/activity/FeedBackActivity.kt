/*
 * Feedback form where the user picks one of three feedback types, types text, and attaches up to
 * three images chosen through the system content picker. The URIs of the chosen images are kept in
 * selectedPics. After every add or delete, showSelectedPics redraws the three thumbnail slots from
 * that list. Each thumbnail and delete button carries its slot index as a tag, which onClick uses
 * to index selectedPics. Submitting checks that the trimmed text is 10 to 200 characters long and
 * shows a toast.
 */
package com.cydato.condition.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import com.cydato.condition.R
import com.cydato.condition.aide.ColorUtil
import com.cydato.condition.mvp.BaseActivity
import kotlinx.android.synthetic.main.activity_feed_back.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FeedBackActivity :BaseActivity(),View.OnClickListener{

    /**
     * Ids of the three type selectors. onClick walks this list, marks the tapped selector as
     * selected and marks all the others unselected, so only one shows as chosen.
     */
    private val selectViewList = listOf(R.id.btn_select_func,R.id.btn_select_advice,R.id.btn_select_other)
    /**
     * URIs of the attached images in display order: index i fills slot i+1. showSelectedPics
     * handles sizes 0 to 3, and the add button is hidden at size 3.
     */
    private val selectedPics = ArrayList<Uri>()

    /**
     * selectLocalPic clears this flag and a coroutine sets it back one second later, so repeated
     * taps on the add button are ignored.
     */
    private var isSelectable = true
    /**
     * Request code that onActivityResult matches to recognise the result from the image picker.
     */
    private val SELECT_LOCAL_IMAGE = 100

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    override fun layoutResourceId(): Int {
        return R.layout.activity_feed_back
    }

    private fun initView(){

        btn_select_func.setOnClickListener(this)
        btn_select_advice.setOnClickListener(this)
        btn_select_other.setOnClickListener(this)

        view_big_img.setOnClickListener(this)
        btn_back.setOnClickListener(this)


        img_content_1.setOnClickListener(this)
        btn_delete_pic_1.setOnClickListener(this)
        // Each tag is the slot's index into selectedPics. The thumbnail and the delete button of
        // the same slot share that index.
        img_content_1.tag=0
        btn_delete_pic_1.tag=0

        img_content_2.setOnClickListener(this)
        btn_delete_pic_2.setOnClickListener(this)
        img_content_2.tag=1
        btn_delete_pic_2.tag=1

        img_content_3.setOnClickListener(this)
        btn_delete_pic_3.setOnClickListener(this)
        img_content_3.tag=2
        btn_delete_pic_3.tag=2


        btn_submit.setOnClickListener(this)
        btn_select_pic.setOnClickListener(this)

        edit_feedback.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // The length is measured on trimmed text, so leading and trailing spaces don't count.
            // Over 200 characters, the submit button turns grey and the counter turns red. Under
            // 10, both are grey. Otherwise the submit button is white. For example, 5 characters
            // shows "5/200" in grey.
            override fun afterTextChanged(s: Editable?) {

                val text = s.toString().trim()
                tv_edit_length.text = "${text.length}/200"
                if(text.length > 200){
                    btn_submit.setTextColor(ColorUtil.getColor(this@FeedBackActivity,R.color.color_999999))
                    tv_edit_length.setTextColor(ColorUtil.getColor(this@FeedBackActivity,R.color.color_cf4a2f))
                }else if(text.length < 10){
                    btn_submit.setTextColor(ColorUtil.getColor(this@FeedBackActivity,R.color.color_999999))
                    tv_edit_length.setTextColor(ColorUtil.getColor(this@FeedBackActivity,R.color.color_999999))
                }else{
                    btn_submit.setTextColor(ColorUtil.getColor(this@FeedBackActivity,R.color.white))
                    tv_edit_length.setTextColor(ColorUtil.getColor(this@FeedBackActivity,R.color.color_999999))
                }

            }
        })

    }

    override fun onClick(v: View?) {

        when(v?.id){

            //back
            R.id.btn_back ->{
                onBackPressed()
            }

            //submit
            R.id.btn_submit ->{
                submitOpinions()
            }

            //select picture
            R.id.btn_select_pic ->{
                selectLocalPic()
            }


            //select feedback type
            R.id.btn_select_func,R.id.btn_select_advice,R.id.btn_select_other ->{

                for (id in selectViewList){
                    if(v.id == id){
                        findViewById<ImageView>(id).setImageResource(R.mipmap.icon_selected)
                    }else{
                        findViewById<ImageView>(id).setImageResource(R.mipmap.icon_unselect)
                    }
                }

            }


            //show big picture
            R.id.img_content_1,R.id.img_content_2,R.id.img_content_3 ->{
               // The Int tag from initView is turned back into the slot index, so img_content_2
               // gives 1 and shows selectedPics[1]. A slot is only visible when its index exists
               // in the list.
               val leftIndex = v.tag.toString().toInt()
                val uri = selectedPics[leftIndex]
                showBigImage(uri)
            }

            //delete picture
            R.id.btn_delete_pic_1,R.id.btn_delete_pic_2,R.id.btn_delete_pic_3 ->{
                // Removing an entry shifts the later URIs down one place. For example, deleting
                // slot 0 of three moves the old second and third images into slots 0 and 1. The
                // redraw right after keeps the thumbnails in step with the list.
                val leftIndex = v.tag.toString().toInt()
                selectedPics.removeAt(leftIndex)
                showSelectedPics()
            }

            //hide big img
            R.id.view_big_img ->{
                // Tapping the full-size overlay closes it.
                view_big_img.visibility = View.GONE
            }

        }

    }


    private fun selectLocalPic(){

        if(!isSelectable){
            return
        }

        // block repeated taps for one second
        isSelectable=false
        // GlobalScope is not cancelled with the activity, so the flag is reset one second later on
        // the IO dispatcher whether or not the screen is still open.
        GlobalScope.launch(Dispatchers.IO){
          delay(1000)
            isSelectable = true
        }

        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "image/*"
        startActivityForResult(intent,SELECT_LOCAL_IMAGE)
    }



    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled picks and results for other request codes are ignored, and a null data URI
        // adds nothing.
        if(requestCode == SELECT_LOCAL_IMAGE && resultCode == Activity.RESULT_OK){
            val uri:Uri? = data?.data
            if(uri != null){
                selectedPics.add(uri)
                showSelectedPics()
            }
        }
    }


    private fun showSelectedPics(){

        // Each size shows that many slots and hides the rest. It also reloads every visible
        // thumbnail, because after a delete a slot may hold a different URI. At size 3 the add
        // button is hidden, so no fourth image can be picked.
        when (selectedPics.size) {
            0 ->{
                layout_img_1.visibility = View.GONE
                layout_img_2.visibility = View.GONE
                layout_img_3.visibility = View.GONE
                btn_select_pic.visibility = View.VISIBLE
            }
            1 ->{
                layout_img_1.visibility = View.VISIBLE
                layout_img_2.visibility = View.GONE
                layout_img_3.visibility = View.GONE
                btn_select_pic.visibility = View.VISIBLE
                img_content_1.setImageURI(selectedPics[0])
            }
            2 ->{
                layout_img_1.visibility = View.VISIBLE
                layout_img_2.visibility = View.VISIBLE
                layout_img_3.visibility = View.GONE
                btn_select_pic.visibility = View.VISIBLE
                img_content_1.setImageURI(selectedPics[0])
                img_content_2.setImageURI(selectedPics[1])
            }
            3 ->{
                layout_img_1.visibility = View.VISIBLE
                layout_img_2.visibility = View.VISIBLE
                layout_img_3.visibility = View.VISIBLE
                btn_select_pic.visibility = View.GONE
                img_content_1.setImageURI(selectedPics[0])
                img_content_2.setImageURI(selectedPics[1])
                img_content_3.setImageURI(selectedPics[2])
            }
        }

    }

    /**
     * Shows the overlay with the full-size image. Tapping the overlay hides it again.
     */
    private fun showBigImage(imageUri: Uri){
        view_big_img.visibility = View.VISIBLE
        img_big.setImageURI(imageUri)
    }

    /**
     * These checks use the same trimmed length as the counter in afterTextChanged. Empty text gets
     * its own message before the under-10 check. For example, "ok" (2 characters) passes the empty
     * check but fails the 10-character minimum.
     */
    private fun submitOpinions(){

        val content = edit_feedback.text.toString().trim()
        val textLeng = content.length


        if(content.isEmpty()){
            Toast.makeText(this,"请输入意见反馈内容",Toast.LENGTH_SHORT).show()
            return
        }

        if(textLeng>200){
            Toast.makeText(this,"输入的意见内容太长",Toast.LENGTH_SHORT).show()
            return
        }

        if(textLeng<10){
            Toast.makeText(this,"请至少输入10个字以上的意见内容",Toast.LENGTH_SHORT).show()
            return
        }

        // Reached only for 10 to 200 characters. The success toast is shown and the form is left
        // as it is.
        Toast.makeText(this,"反馈成功，我们将尽快处理",Toast.LENGTH_SHORT).show()


    }


}
