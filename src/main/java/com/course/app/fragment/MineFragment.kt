/*
 * Builds a profile screen: a header with the cached user's nickname, avatar and membership label,
 * two fixed rows leading to downloads and VIP details, and a RecyclerView menu whose rows carry
 * string keys that a single callback routes to other screens. Several entries first check
 * SP.mToken and send users without one to LoginActivity. The header is redrawn from SP values,
 * with no network call, when the view is created, on resume and whenever the fragment is shown
 * again. A second getUserInfo overload fetches the profile with Retrofit, writes token, user id
 * and membership fields back to SP and updates the label. EventBus registration follows the view:
 * it is added at the end of onViewCreated and removed in onDestroyView.
 */
package com.course.app.fragment

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.course.app.R
import com.course.app.activity.CustomerServiceActivity
import com.course.app.activity.EnterpriseWechatActivity
import com.course.app.activity.base.BaseFragment
import com.course.app.activity.download.BuyAndDownloadActivity
import com.course.app.activity.login.LoginActivity
import com.course.app.activity.login.SetVoiceActivity
import com.course.app.activity.login.UserInfoActivity
import com.course.app.activity.vip.VipDetailActivity
import com.course.app.data.MsgEvent
import com.course.app.data.event.EventConstant
import com.course.app.databinding.FragmentMineBinding
import com.course.app.info.UserInfo
import com.course.app.util.JumpUtils
import com.course.app.view.AppInfoUtil
import com.course.app.view.SP
import com.course.app.view.SoundEffectManager
import com.course.app.view.extend.setInVisible
import com.course.app.view.extend.setVisible
import com.course.app.view.extend.loge
import com.course.app.view.extend.toast
import com.course.common.user.activity.FeedbackActivity
import com.course.common.util.ToastHelper
import com.course.config.Configs
import com.course.config.ConstantMethod
import com.course.config.net.APi
import com.course.config.net.Constant
import com.course.config.util.SignUtils
import com.course.config.util.VIPUtils
import com.google.gson.Gson
import java.io.IOException
import me.simple.ktx.getDp
import me.simple.ktx.isNotNull
import me.simple.ktx.isNotNullAndEmpty
import me.simple.ktx.isNull
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import timber.log.Timber

class MineFragment : BaseFragment<FragmentMineBinding>(FragmentMineBinding::inflate) {

    /**
     * Captured once when the fragment object is built, so every request signed by this instance
     * sends the same timestamp, not the time of the call.
     */
    val timestamp = System.currentTimeMillis().toString()

    /**
     * The first group are row keys matched by the adapter callback in onViewCreated. STATUS_CREATE
     * and STATUS_REFRESH are values for the type argument of the network getUserInfo, where only
     * STATUS_CREATE changes behaviour.
     */
    companion object {
        const val SYSTEM_SET = "SYSTEM_SET"
        const val CLASS_SET = "CLASS_SET"
        const val FUNC_SETS = "FUNC_SETS"
        const val FOUR_WHAT = "FOUR_WHAT"
        const val GOOD_COMM = "GOOD_COMM"
        const val APP_ICP = "APP_ICP"
        const val VOICE_SET = "VOICE_SET"
        const val FEED_BACK = "FEED_BACK"
        const val APP_QY_WX = "APP_QY_WX"

        const val ABOUT_US = "ABOUT_US"
        const val STATUS_REFRESH = "STATUS_REFRESH"
        const val STATUS_CREATE = "STATUS_CREATE"
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onDetach() {
        super.onDetach()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Checked only here, so a change in VIPUtils.VIP shows up in the dress row only after the
        // view is created again, not on resume.
        if (VIPUtils.VIP) {
            binding.rlDress.setInVisible()

        } else {
            binding.rlDress.setVisible()
        }
        // Fills the header from cached values before any listener exists, so the first frame
        // already shows the nickname or the login prompt.
        getUserInfo()
        binding.loginInfo.setOnClickListener {
            gotoUserOrLogin()
        }
        binding.touxiang.setOnClickListener {
            gotoUserOrLogin()
        }
        binding.login.setOnClickListener {
            gotoUserOrLogin()
        }
        // This check uses == null while the menu rows use isNullOrEmpty, so an empty-string token
        // counts as logged in here and opens BuyAndDownloadActivity.
        binding.rlDataSta.setOnClickListener {
            SoundEffectManager.playClick()
            if (SP.mToken == null) {
                startActivity(Intent(requireActivity(), LoginActivity::class.java))
            } else {
                startActivity(Intent(requireContext(), BuyAndDownloadActivity::class.java))
            }
        }
        binding.rlDress.setOnClickListener {
            SoundEffectManager.playClick()
            if (SP.mToken == null) {
                startActivity(Intent(requireActivity(), LoginActivity::class.java))
            } else {
                startActivity(Intent(requireContext(), VipDetailActivity::class.java))
            }
        }
        binding.rvMine.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        // The adapter passes back only the clicked row's type string. Any key with no branch
        // below, such as MineData's default type, does nothing.
        binding.rvMine.adapter = MineAdapter(view.context) {
            when (it) {
                SYSTEM_SET -> {
                    SoundEffectManager.playClick()
                    if (SP.mToken.isNullOrEmpty()) {
                        startActivity(Intent(requireContext(), LoginActivity::class.java))
                    } else {
                        startActivity(Intent(requireContext(), UserInfoActivity::class.java))
                    }
                }
                FUNC_SETS -> {
                    SoundEffectManager.playClick()
                    ConstantMethod.privacy(requireActivity())
                }
                CLASS_SET -> {
                    if (SP.mToken.isNullOrEmpty()) {
                        val intent = Intent(requireActivity(), LoginActivity::class.java)
                        startActivity(intent)
                    } else {
                        // Paid content needs both flags false to be blocked: for example, VIP
                        // false and mMember true opens the web page, while both false open the VIP
                        // purchase screen.
                        if (!VIPUtils.VIP && !SP.mMember) {
                            VipDetailActivity.launch(requireActivity())
                        } else {
                            ConstantMethod.pptWeb2(requireActivity())
                        }
                    }

                }

                FOUR_WHAT -> {
                    SoundEffectManager.playClick()
                    if (SP.mToken.isNullOrEmpty()) {
                        val intent = Intent(requireActivity(), LoginActivity::class.java)
                        startActivity(intent)
                    } else {
                        if (!VIPUtils.VIP && !SP.mMember) {
                            VipDetailActivity.launch(requireActivity())
                        } else {
                            ConstantMethod.pptWeb(requireActivity())
                        }
                    }
                }

                GOOD_COMM -> {
                    // The market scheme asks an installed store app to open this app's own details
                    // page, using its package name; without a store app a message says so.
                    val uri: Uri = Uri.parse("market://details?id=${AppInfoUtil.getPackageName(requireActivity())}")
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    // Without this flag the store activity would be placed in this app's task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    try {
                        startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        toast("没有可以打开链接的应用")
                    }
                }

                APP_ICP -> {
                    SoundEffectManager.playClick()
                    JumpUtils.goIcp(requireActivity())
                }

                APP_QY_WX -> {
                    val intent = Intent(requireActivity(), EnterpriseWechatActivity::class.java)
                    startActivity(intent)
                }

                ABOUT_US -> {
                    SoundEffectManager.playClick()
                    contactService()
                }

                FEED_BACK -> {
                    SoundEffectManager.playClick()
                    val intent = Intent(requireActivity(), FeedbackActivity::class.java)
                    startActivity(intent)
                }

                VOICE_SET -> {
                    SoundEffectManager.playClick()
                    startActivity(Intent(requireContext(), SetVoiceActivity::class.java))
                }
            }
        }
        (binding.rvMine.adapter as MineAdapter).list.add(MineData(R.drawable.about_feedback, "个人中心", SYSTEM_SET))
        (binding.rvMine.adapter as MineAdapter).list.add(MineData(R.drawable.four_what, "隐私政策", FUNC_SETS))
        (binding.rvMine.adapter as MineAdapter).list.add(MineData(R.drawable.mine_voice_set, "声音设置", VOICE_SET))
        (binding.rvMine.adapter as MineAdapter).list.add(MineData(R.drawable.function_setting, "去好评", GOOD_COMM))
        (binding.rvMine.adapter as MineAdapter).list.add(MineData(R.drawable.mine_about_us, "联系客服/常见问题", ABOUT_US))
        (binding.rvMine.adapter as MineAdapter).list.add(MineData(R.drawable.mine_about_us, Configs.beiAnIcp, APP_ICP))
        (binding.rvMine.adapter as MineAdapter).list.add(MineData(R.drawable.mine_about_us, "举报与投诉", FEED_BACK))


        // Because the subscriber is sticky, the last matching event posted before this point is
        // delivered at once on registration.
        EventBus.getDefault().register(this)
    }

    private fun gotoUserOrLogin() {
        SoundEffectManager.playClick()
        // Only a null token counts as logged out here, the same rule as the two fixed rows.
        if (SP.mToken == null) { //未登录
            startActivity(Intent(requireContext(), LoginActivity::class.java))
        } else {
            startActivity(Intent(requireContext(), UserInfoActivity::class.java))
        }
    }

    /**
     * MAIN delivers on the UI thread, and sticky means the most recent MsgEvent is replayed when
     * the fragment registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun receiveStudentEventBus(mMsgEvent: MsgEvent) {
        if (mMsgEvent.msg == EventConstant.REFRESH_USER_INFO) {
            SP.mToken.isNotNullAndEmpty()
        }
    }

    /**
     * When the fragment is toggled with hide/show, onResume does not run, so the header is
     * refreshed here whenever it becomes visible.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        if (!hidden) {
            getUserInfo()
        }
    }

    override fun onResume() {
        super.onResume()
        getUserInfo()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Reads only cached SP data. With no stored UserInfo, the name falls back to the login prompt
     * and the avatar to login_icon_wx. The avatar is circle-cropped at 64dp, converted to pixels
     * by getDp.
     */
    private fun getUserInfo() {
        val mUserInfo: UserInfo? = SP.mUserInfo
        binding.name.text = mUserInfo?.nickname ?: "点击登录/注册"

        Glide.with(this)
            .load(
                mUserInfo?.portrait ?: R.drawable.login_icon_wx
            ).dontAnimate()
            .dontTransform()
            .circleCrop()
            .placeholder(R.drawable.login_icon_wx)
            .override(64.getDp())
            .into(binding.touxiangImage)
        if (SP.mMember) {
            binding.tvDate.text = "已开通会员"
            binding.tvDate.setTextColor(resources.getColor(R.color.red))
        } else {
            binding.tvDate.text = "开通永久会员"
            binding.tvDate.setTextColor(resources.getColor(R.color.color_6D6E72))
        }

    }

    /**
     * Public, so the ABOUT_US row and any code holding this fragment open the same customer
     * service screen.
     */
    fun contactService() {
        startActivity(Intent(requireActivity(), CustomerServiceActivity::class.java))
    }

    /**
     * 获取用户信息
     * @param mToken
     * @param type
     */
    private fun getUserInfo(
        mToken: String,
        type: String
    ) {
        // A new Retrofit instance is built per call with no converter factory, so the response
        // stays a raw ResponseBody and is parsed by hand with Gson below.
        val retrofit = Retrofit.Builder()
            .baseUrl(Constant.XyUrl)
            .build()
        val service = retrofit.create(APi::class.java)
        // The signature is computed from the same timestamp string that is sent next to it,
        // together with the token and empty strings in the signed and final fields.
        val call: Call<ResponseBody> = service.userInfo(
            SignUtils.addSign("$timestamp", ""), timestamp, mToken,
            ""
        )

        // enqueue runs the request off the main thread, and Retrofit on Android delivers these
        // callbacks on the main thread, so the binding can be touched in onResponse.
        call.enqueue(object : Callback<ResponseBody?> {
            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                Timber.tag("getUserInfo：").e(t.toString())
            }

            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                try {
                    // string() reads the whole body once; an IOException while reading goes to the
                    // catch below, which sends the user to login.
                    val string = response.body()!!.string()
                    loge("getUserInfo2: $string")
                    val userInfo = Gson().fromJson(string, UserInfo::class.java)
                    // Expiry is detected by substring, so a body such as {"code":401,...} matches.
                    // During STATUS_CREATE the method returns silently and keeps the token;
                    // otherwise the token is cleared, a toast is shown and login opens.
                    if (string.contains(":401")) {
                        if (STATUS_CREATE == type) return
                        SP.mToken = null //清空
                        "登录失效，请重新登录".toast()
                        intentToLoginActivity()
                        return
                    }
                    // Gson returns null for empty input, which is treated like an expired session:
                    // the token is cleared and login opens, without a toast.
                    if (userInfo.isNull()) {
                        SP.mToken = null //清空
                        intentToLoginActivity()
                        return
                    }
                    //存储用户ID
                    SP.mUserId = userInfo.data.userId
                    // A missing isVip means not a member and leaves mMemberId untouched. Otherwise
                    // only the exact string "1" makes the user a member.
                    if (userInfo.data.isVip.isNull()) {
                        SP.mMember = false
                    } else {
                        SP.mMember = userInfo.data.isVip == "1"
                        SP.mMemberId = userInfo.data.vipNumber.toString()
                    }
                    // The download count is stored only for members with a non-null value, so for
                    // non-members SP.memberNumber keeps whatever it held before.
                    if (SP.mMember) {
                        if (userInfo.data.downloadNumber.isNotNull()) {
                            SP.memberNumber = userInfo.data.downloadNumber
                        }
                    }
                    // Same label and colour rule as the cached getUserInfo, now applied to the
                    // freshly saved mMember.
                    if (SP.mMember) {
                        binding.tvDate.text = "已开通会员"
                        binding.tvDate.setTextColor(resources.getColor(R.color.red))
                    } else {
                        binding.tvDate.text = "开通永久会员"
                        binding.tvDate.setTextColor(resources.getColor(R.color.color_6D6E72))
                    }
                } catch (e: IOException) {
                    intentToLoginActivity()
                    Timber.tag("getUserInfo：").e(e.toString())
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * Opens the login screen.
     */
    fun intentToLoginActivity() {
        val intent = Intent(requireActivity(), LoginActivity::class.java)
        startActivity(intent)
    }

    /**
     * A row of the menu list; type is the key handed to the click callback, and the default
     * matches no branch in the fragment.
     */
    class MineData(var img: Int, var title: String, var type: String = "Optimize_settings")

    /**
     * inflater defaults to one built from the given context, so callers usually pass only the
     * context and the click callback.
     */
    class MineAdapter(private val context: Context, private val inflater: LayoutInflater = LayoutInflater.from(context), private val itemOnClick: (String) -> Unit) :
        RecyclerView.Adapter<MineAdapter.MineHolder>() {

        /**
         * Views are looked up once per holder, so item_mine must contain tag_img and title or
         * construction fails.
         */
        class MineHolder(view: View, val img: ImageView = view.findViewById(R.id.tag_img), val title: TextView = view.findViewById(R.id.title)) : RecyclerView.ViewHolder(view)

        /**
         * Filled directly by the fragment; the adapter never calls notify itself, so later changes
         * need the caller to notify.
         */
        var list = mutableListOf<MineData>()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MineHolder {
            var view = inflater.inflate(R.layout.item_mine, parent, false)
            return MineHolder(view)
        }

        /**
         * The click listener reads list[position] when tapped, using the position captured at bind
         * time.
         */
        override fun onBindViewHolder(holder: MineHolder, position: Int) {
            holder.img.setImageResource(list[position].img)
            holder.title.text = list[position].title
            holder.itemView.setOnClickListener {
                itemOnClick(list[position].type)
            }
        }

        override fun getItemCount(): Int {
            return list.size
        }

    }

    /**
     * Replaces the system clipboard's primary clip with the text under a null label, then confirms
     * with a toast that repeats the copied text.
     */
    private fun copyText(text: String?) {
        // Gets a handle to the clipboard service.
        val clipboard = requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Creates a new text clip to put on the clipboard
        val clip = ClipData.newPlainText(null, text)
        // Set the clipboard's primary clip.
        clipboard.setPrimaryClip(clip)
        ToastHelper.showToast(activity, "复制成功:$text")
    }
}
