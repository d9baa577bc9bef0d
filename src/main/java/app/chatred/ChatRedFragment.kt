package app.chatred

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cydato.condition.R
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garmelio.jaguar.guar.R as GuarR
import com.garmelio.jaguar.guar.base.App
import com.garmelio.jaguar.guar.bean.ChatRedBean
import com.garmelio.jaguar.guar.bean.request.ObtainCashReq
import com.garmelio.jaguar.guar.bean.request.RequestChatRedBean
import com.garmelio.jaguar.guar.dialog.LoadRewardedPopup
import com.garmelio.jaguar.guar.dialog.ObtainCashPopup
import app.config.AppConfig
import app.config.UserConfig
import app.event.EventMessage
import app.sdk.analytics.SettingsStore
import app.shake.withdraw.ApiClient
import app.umeng.event.UmengEventTracker
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import app.toast.ToastHelper
import org.greenrobot.eventbus.EventBus

/**
 * Shows a chat-style list of messages and red packets, restoring it from AppConfig.chatRedList or
 * fetching a page. Tapping an unopened red packet shows the group_red overlay with a pulsing open
 * button. The open button leads to a rewarded-ad popup, then requestObtainCash, then
 * ObtainCashPopup, whose RedCashListener marks the packet as taken and loads the next page.
 */
class ChatRedFragment : Fragment() {

    /**
     * Shared by every pulse. startPulse builds its two scale animators only once and reuses them
     * afterwards, and closing the overlay or destroying the fragment cancels it.
     */
    private val animatorSet = AnimatorSet()
    private val adapter: ChatRedAdapter by lazy { ChatRedAdapter(this) }
    /**
     * Kept alongside adapter.data by loadChatReds and requestChatReds, and read by RedCashListener
     * when a packet is marked as taken.
     */
    private var chatRedList = mutableListOf<ChatRedBean>()
    /**
     * Runs on the main looper, so the delayed adapter updates posted by the list loaders execute
     * on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_chat_red, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the infinite pulse so it does not keep running after the fragment is gone.
        animatorSet.cancel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        UmengEventTracker.trackKeyEvent("other_activities", "red_group_show")

        val chatList = view.findViewById<RecyclerView>(GuarR.id.rv_chat)
        // The adapter is attached before loadChatReds runs, so both the immediate setList and the
        // delayed addData calls render into this RecyclerView.
        chatList.adapter = adapter
        loadChatReds()
        setClickListeners()
    }

    private fun setClickListeners() {
        // Closing the overlay hides the group and stops the pulse, but leaves the red packet
        // untaken.
        requireView().findViewById<ImageView>(GuarR.id.iv_close).setOnClickListener {
            requireView().findViewById<Group>(GuarR.id.group_red).visibility = View.GONE
            animatorSet.cancel()
        }
        requireView().findViewById<ImageView>(GuarR.id.iv_back).setOnClickListener {
            activity?.finish()
        }

        // Opening hides the overlay first, then shows the rewarded popup. Only a granted reward
        // reaches requestObtainCash, with the Double amount narrowed to Float.
        requireView().findViewById<ImageView>(GuarR.id.iv_red_open).setOnClickListener {
            UmengEventTracker.trackKeyEvent("other_activities", "red_group_open")
            animatorSet.cancel()
            requireView().findViewById<Group>(GuarR.id.group_red).visibility = View.GONE
            // If the fragment is no longer attached to an activity, no popup is built and
            // showPopup is not called.
            activity?.let {
                LoadRewardedPopup(
                    it,
                    "242001",
                    "red_group_reward_ad",
                    object : LoadRewardedPopup.RewardCallback{
                        override fun onAdRewarded(
                            gmAdId: String,
                            rewardMoney: Double,
                            uuid: String?
                        ) {
                            requestObtainCash(
                                rewardMoney.toFloat(), gmAdId, uuid
                            )
                        }

                        override fun onFailed() {
                            ToastHelper.makeText(App.context, "奖励获取失败").show()
                        }
                    }
                )
            }?.showPopup()
        }
    }

    /**
     * Scrolls to the end of adapter.data rather than chatRedList, because during staggered loading
     * the adapter may hold fewer items.
     */
    private fun scrollToLastItem() {
        val chatList = view?.findViewById<RecyclerView>(GuarR.id.rv_chat)
        val layoutManager = chatList?.layoutManager as LinearLayoutManager?
        layoutManager?.scrollToPosition(adapter.data.lastIndex)
    }

    /**
     * Gives onClose and onConfirm the same effect. Each marks the last entry of the adapter data,
     * chatRedList and AppConfig.chatRedList as taken, and redraws that row. It then advances
     * AppConfig.chatRedPage by one, for example from 3 to 4, and fetches that page.
     */
    class RedCashListener(
        private val fragment: ChatRedFragment
    ): ObtainCashPopup.ObtainCashListener {

        override fun onClose() {
            fragment.adapter.data.last().apply {
                is_get = true
            }
            // All three lists are set explicitly, since they are updated as separate lists and may
            // be separate objects.
            fragment.chatRedList.last().is_get = true
            AppConfig.chatRedList.last().is_get = true
            fragment.adapter.notifyItemChanged(fragment.adapter.data.lastIndex)
            // The page is advanced before requestChatReds, which reads AppConfig.chatRedPage to
            // build its request.
            AppConfig.chatRedPage  = AppConfig.chatRedPage + 1
            fragment.requestChatReds()
        }

        override fun onConfirm() {
            fragment.adapter.data.last().apply {
                is_get = true
            }
            fragment.chatRedList.last().is_get = true
            AppConfig.chatRedList.last().is_get = true
            fragment.adapter.notifyItemChanged(fragment.adapter.data.lastIndex)
            AppConfig.chatRedPage  = AppConfig.chatRedPage + 1
            fragment.requestChatReds()
        }

        override fun onRewardGranted(gmAdId: String, rewardMoney: Double, uuid: String?) {
        }

    }

    /**
     * Registers view type 1 with the chat content layout and type 2 with the red packet layout.
     * convert fills each row according to the holder's view type.
     */
    class ChatRedAdapter(private val fragment: ChatRedFragment) : BaseMultiItemQuickAdapter<ChatRedBean, BaseViewHolder>(){

        init {
            addItemType(1, R.layout.item_fragment_chat_content)
            addItemType(2, R.layout.item_fragment_chat_red)
        }

        override fun convert(holder: BaseViewHolder, item: ChatRedBean) {
            when (holder.itemViewType) {
                1 -> {
                    val view = holder.itemView
                    view.findViewById<TextView>(R.id.tv_name).text = item.name
                    view.findViewById<TextView>(R.id.tv_content).text = item.content
                    Glide.with(view)
                        .load(item.head_img)
                        .transform(CircleCrop())
                        .placeholder(R.mipmap.mine_header)
                        .into(view.findViewById<ImageView>(R.id.iv_head))
                }
                2 -> {
                    val view = holder.itemView
                    view.findViewById<TextView>(R.id.tv_name).text = item.name
                    val ivRed = view.findViewById<ImageView>(R.id.iv_red)
                    // A null is_get counts as not taken and shows the unopened image.
                    val imageSrc = if (item.is_get == true) {
                        R.mipmap.icon_item_chat_red_getted
                    } else {
                        R.mipmap.icon_item_chat_red
                    }
                    ivRed.setImageResource(imageSrc)

                    ivRed.setOnClickListener {
                        // Rows already taken ignore taps, so the overlay only opens for unopened
                        // packets.
                        if (item.is_get == true)  return@setOnClickListener
                        UmengEventTracker.trackKeyEvent("other_activities", "red_group_click")
                        fragment.requireView().findViewById<Group>(GuarR.id.group_red).visibility = View.VISIBLE
                        val btn = fragment.requireView().findViewById<ImageView>(GuarR.id.iv_red_open)
                        // The click reaches back into the fragment's view for the overlay and its
                        // open button, so it relies on the fragment's view still existing.
                        fragment.startPulse(btn!!)
                    }
                    Glide.with(view)
                        .load(item.head_img)
                        .transform(CircleCrop())
                        .placeholder(R.mipmap.mine_header)
                        .into(view.findViewById<ImageView>(R.id.iv_head))
                }
            }
        }

    }

    /**
     * On the first call it builds scaleX and scaleY animators that go 1.0, 0.9, 1.1 and back to
     * 1.0, linearly and without end. Later calls detect the existing children, cancel the set,
     * retarget it and restart it instead of adding more animators.
     */
    private fun startPulse(targetView: View) {
        if (animatorSet.childAnimations.isNotEmpty()) {
            animatorSet.cancel()
            animatorSet.setTarget(targetView)
            animatorSet.start()
            return
        }
        val scaleX = ObjectAnimator.ofFloat(targetView, "scaleX", 1.0f, 0.9f, 1.1f, 1.0f)
        scaleX.repeatCount = ValueAnimator.INFINITE
        scaleX.interpolator = LinearInterpolator()

        val scaleY = ObjectAnimator.ofFloat(targetView, "scaleY", 1.0f, 0.9f, 1.1f, 1.0f)
        scaleY.repeatCount = ValueAnimator.INFINITE
        scaleY.interpolator = LinearInterpolator()

        // The set's duration replaces each child's, so one full 1.0 to 0.9 to 1.1 to 1.0 cycle
        // takes 500 ms.
        animatorSet.duration = 500
        animatorSet.play(scaleX)?.with(scaleY)
        animatorSet.start()
    }


    /**
     * Combines the stored user and device values with the reward amount, ad id and uuid from the
     * rewarded popup.
     */
    private fun requestObtainCash(rewardMoney: Float?, gmAdId: String?, uuid: String?) {
        val request = ObtainCashReq(
            UserConfig.wechatOpenId,
            SettingsStore.deviceCode,
            SettingsStore.bannerHeight,
            rewardMoney,
            gmAdId,
            uuid
        )
        // A non-null response with code 0 or 20014 counts as success. It posts refresh_user_info
        // and shows the cash popup with response.fk_cash. Code 20009 gets its own toast, and any
        // other result gets a generic failure toast.
        ApiClient.obtainCash(request) { code, response ->
            if (response != null && (code == 0 || code == 20014)) {
                EventBus.getDefault().post(EventMessage("refresh_user_info"))
                activity?.let {
                    ObtainCashPopup(
                        it,
                        response.fk_cash, true,
                        "242001", "red_group_reward_ad",
                        RedCashListener(this)
                    )
                }?.showPopup()
            } else if (code == 20009) {
                ToastHelper.makeText(App.context, "今日任务已做完，明日再来吧").show()
            } else {
                ToastHelper.makeText(App.context, "网络请求失败").show()
            }
        }
    }


    /**
     * Appends the page at AppConfig.chatRedPage, posting one item per second. With three items,
     * index 0 shows at once, index 1 after 1000 ms and index 2 after 2000 ms. An empty or null
     * result adds nothing.
     */
    private fun requestChatReds() {
        val requestBean = RequestChatRedBean(
            wechat_open_id = UserConfig.wechatOpenId,
            page = AppConfig.chatRedPage
        )
        ApiClient.getChatRedList(requestBean) { list ->
            if (!list.isNullOrEmpty()) {
                // Show the new messages one by one, a second apart
                for (index in list.indices) {
                    handler.postDelayed({
                        adapter.addData(list[index])
                        chatRedList.add(list[index])
                        scrollToLastItem()
                        // AppConfig is pointed at the adapter's data after each append, so
                        // reopening the screen restores everything shown so far.
                        AppConfig.chatRedList = adapter.data
                    }, (1000 * index).toLong())
                }
            }
        }
    }

    private fun loadChatReds() {
        // Restores from AppConfig only when nothing is held yet, so a view recreated in the same
        // fragment keeps its list.
        if (chatRedList.isEmpty()) chatRedList.addAll(AppConfig.chatRedList)
        // A network fetch happens only when neither the fragment nor AppConfig has any items.
        if (chatRedList.isEmpty()) {
            val requestBean = RequestChatRedBean(
                wechat_open_id = UserConfig.wechatOpenId,
                page = AppConfig.chatRedPage
            )
            ApiClient.getChatRedList(requestBean) { list ->
                if (!list.isNullOrEmpty()) {
                    chatRedList.addAll(list)
                    // AppConfig now refers to the same list object as chatRedList, before the
                    // staggered adapter updates run.
                    AppConfig.chatRedList = chatRedList
                    // Show the messages one by one, a second apart
                    for (index in chatRedList.indices) {
                        // The items are already in chatRedList, so here only the adapter is fed,
                        // one per second.
                        handler.postDelayed({
                            adapter.addData(chatRedList[index])
                            scrollToLastItem()
                        }, (1000 * index).toLong())
                    }
                }
            }
        } else {
            // Restored items are shown all at once without the one-second stagger, then scrolled
            // to the end.
            adapter.setList(chatRedList)
            scrollToLastItem()
        }
    }

}
