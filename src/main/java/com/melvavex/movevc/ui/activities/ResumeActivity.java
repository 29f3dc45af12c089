/*
 * Shows the signed-in user's profile as a fixed list of rows and lets the user edit it. The rows
 * are built from the user JSON in preferences; pickers and a name screen change them, and saving
 * sends birthday, gender, height and weight to the server. A new avatar goes from the action sheet
 * to a permission request, then granted() opens the gallery or camera, onActivityResult crops the
 * image, and AvatarHandler shows and uploads it. The static user, mBitmap and img_url are shared
 * between the instance code and the static handler and upload code. Pickers and saving read rows
 * by their fixed index in mList.
 */
package com.melvavex.movevc.ui.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvavex.movevc.R;
import com.melvavex.movevc.http.Retrofit.BaseObserver;
import com.melvavex.movevc.http.Retrofit.HttpMethods;
import com.melvavex.movevc.model.bean.UserInfo;
import com.melvavex.movevc.model.entity.FillData;
import com.melvavex.movevc.model.entity.UpdateUserInfo;
import com.melvavex.movevc.model.entity.User;
import com.melvavex.movevc.ui.adapter.ResumeAdapter;
import com.melvavex.utils.ALog;
import com.melvavex.utils.EventConf;
import com.melvavex.utils.EventUtil;
import com.melvavex.utils.FileProvider7;
import com.melvavex.utils.InfoEvent;
import com.melvavex.utils.JsonUtils;
import com.melvavex.utils.PhotoUtils;
import com.melvavex.utils.PreferenceUtils;
import com.melvavex.utils.StatusBarUtil;
import com.melvavex.widget.ActionSheet;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Receives action sheet item clicks (onItemClick(int)), permission answers (granted/denied), and
 * clicks on the save and back views.
 */
public class ResumeActivity extends PermissionManageActivity implements ActionSheet.MenuItemClickListener, PermissionManageActivity.RequestPermissionCallBack, View.OnClickListener {

    /**
     * Request codes matched in onActivityResult. A gallery pick or a camera shot both lead to a
     * crop started with CODE_RESULT_REQUEST.
     */
    private static final int CODE_GALLERY_REQUEST = 0xa0;
    private static final int CODE_RESULT_REQUEST = 0xa2;
    private static final int TAKE_PHOTO_REQUEST_ONE = 333;
    private static final int TAKE_PHOTO_REQUEST_TWO = 444;
    private static final int TAKE_PHOTO_REQUEST_THREE = 555;
    /**
     * These fields are static so the static AvatarHandler and postImage can reach the cropped bitmap
     * and the user without holding the activity; the handler reads the list's layout manager
     * through its weak reference.
     */
    private static Bitmap mBitmap;
    /**
     * AvatarHandler uses this to find the avatar row view at position 0.
     */
    private LinearLayoutManager mManager;
    private static User user;
    @BindView(R.id.toolbar_back)
    ImageView mToolbarBack;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.powerrecord_rv)
    RecyclerView mPowerrecordRv;
    @BindView(R.id.but_save_info)
    Button but_save_info;
    /**
     * Row order is fixed by initData: 0 avatar, 1 name, 2 mobile, 3 spacer, 4 birthday, 5 gender,
     * 6 height, 7 weight.
     */
    private List<FillData> mList;

    /**
     * Shared by the three option pickers. Each one clears and refills it before showing, so the
     * selected index is looked up in the list of the picker currently on screen.
     */
    private final List<String> options1Items = new ArrayList<>();
    /**
     * Where the crop writes its output; also read back into the bitmap once the crop returns.
     */
    private Uri cropImageUri;
    private ResumeAdapter adapter;
    private static String img_url;
    private File fileCropUri;
    /**
     * Source image handed to the crop. On the camera path it is also the capture target.
     */
    private Uri newUri;
    /**
     * Remembers which sheet entry asked for permissions, so granted() knows whether to open the
     * gallery or the camera.
     */
    private int OnclickType = 0;
    private final int ONCLICK_CAMERA = 1;
    private final int ONCLICK_PHOTO = 0;
    /**
     * Crop output size in pixels, used with a 1:1 aspect ratio.
     */
    private int output_X = 480, output_Y = 480;

    @Override
    protected int getContentView() {
        return R.layout.activity_powerrecord;
    }

    @Override
    protected void init() {
        EventUtil.register(this);
        StatusBarUtil.setToolBarPaddingTop(mToolbar, this);
        mToolbarTitle.setText(getString(R.string.resume));
        mToolbarBack.setVisibility(View.VISIBLE);
        mManager = new LinearLayoutManager(this);
        mPowerrecordRv.setLayoutManager(mManager);
        initData();

        adapter = new ResumeAdapter(this, mList);
        mPowerrecordRv.setAdapter(adapter);
        adapter.setOnItemClickListener(new ItemOnclick());
        setTheme(R.style.ActionSheetStyleIOS7);
        but_save_info.setOnClickListener(this);
        mToolbarBack.setOnClickListener(this);
    }


    private void initData() {
        // This user object is later updated in place and broadcast as USER_CHANGE after each
        // successful change.
        user = JsonUtils.fromJson(PreferenceUtils.getString("user", ""), User.class);
        mList = new ArrayList<>();
        User.UserInfoBean info = user.getUserInfo();
        // 0: picture row, 1: text row, 3: spacer row
        mList.add(new FillData(0, "头像", info.getAvatarUrl()));
        mList.add(new FillData(1, "用户名", info.getNickName()));
        // Both null and the literal string "null" are shown as an empty mobile number.
        mList.add(new FillData(1, "手机号", info.getMobile() == null || info.getMobile().equals("null") ? "" : info.getMobile()));
        mList.add(new FillData(3, " ", ""));
        // A null or "null" birthday shows empty, and saveUserinfo then leaves the birthday out.
        mList.add(new FillData(1, "生日", info.getBirthday() == null || info.getBirthday().equals("null") ? "" : info.getBirthday()));
        // Gender 1 shows 男 and 2 shows 女; unset stays empty, so saving does not send it.
        mList.add(new FillData(1, "性别", info.getGender() == 1 ? "男" : info.getGender() == 2 ? "女" : ""));
        // 0.0 counts as unset and shows empty. Otherwise the unit is appended: 175.0 becomes
        // "175.0cm", and saving later reads its first three characters, "175".
        mList.add(new FillData(1, "身高(cm)", info.getHeight() == 0.0 ? "" : info.getHeight() + "cm"));
        mList.add(new FillData(1, "体重(kg)", info.getWeight() == 0.0 ? "" : info.getWeight() + "kg"));
    }

    @Override
    public void onItemClick(int itemPosition) {
        // Index 0 is the first sheet item (gallery), which needs read storage. Index 1 (camera)
        // needs camera and write storage. The answer comes back through granted() or denied().
        switch (itemPosition) {
            case 0:
                OnclickType = ONCLICK_PHOTO;
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE
                }, this);
                break;
            case 1:
                OnclickType = ONCLICK_CAMERA;
                requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE
                }, this);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case CODE_GALLERY_REQUEST:
                    if (hasSdcard()) {
                        // The crop output file is named after the current time in milliseconds, on
                        // external storage.
                        fileCropUri = new File(Environment.getExternalStorageDirectory().getPath() + "/" + getTime() + ".jpg");
                        cropImageUri = Uri.fromFile(fileCropUri);
                        // The gallery result is turned into a file path, and that path into a Uri.
                        newUri = Uri.parse(PhotoUtils.getPath(this, data.getData()));
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //如果在Android7.0以上,使用FileProvider获取Uri
                            newUri = FileProvider.getUriForFile(this, "com.melvavex.user.fileprovider", new File(newUri.getPath()));
                        }
                        // img_url must point at the crop output, because AvatarHandler uploads that
                        // path after the crop returns.
                        img_url = fileCropUri.getPath();
                        PhotoUtils.cropImageUri(this, newUri, cropImageUri, 1, 1, output_X, output_Y, CODE_RESULT_REQUEST);

                    } else {
                        Toast.makeText(this, "设备没有SD卡!", Toast.LENGTH_SHORT).show();
                    }
                    break;
                // In granted(), newUri and cropImageUri both point at fileCropUri. The crop
                // therefore reads the captured photo and overwrites the same file, which img_url
                // already names.
                case TAKE_PHOTO_REQUEST_THREE:
                    PhotoUtils.cropImageUri(this, newUri, cropImageUri, 1, 1, output_X, output_Y, CODE_RESULT_REQUEST);
                    break;
                case CODE_RESULT_REQUEST:
                    // Stored in the static field so the handler can show it without a reference to
                    // the activity.
                    mBitmap = PhotoUtils.getBitmapFromUri(cropImageUri, this);
                    // The crop result is shown and uploaded after an 800 ms delay through AvatarHandler
                    // rather than immediately.
                    new AvatarHandler(this).sendEmptyMessageDelayed(0, 800);
                    break;
            }
        }
    }

    @Override
    public void granted() {
        if (OnclickType == ONCLICK_PHOTO) {
            PhotoUtils.openPic(this, CODE_GALLERY_REQUEST);
        } else if (OnclickType == ONCLICK_CAMERA) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (intent.resolveActivity(getPackageManager()) != null) {
                // The file name comes from the local time pattern yyyyMMdd-HHmmss with a .png
                // suffix.
                String filename = new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.CHINA).format(new Date()) + ".png";
                fileCropUri = new File(Environment.getExternalStorageDirectory(), filename); //最好为PNG
                img_url = fileCropUri.getAbsolutePath();
                cropImageUri = Uri.fromFile(fileCropUri);
                // The camera app is given a provider Uri to write to. cropImageUri keeps the file
                // form for reading the result back.
                newUri = FileProvider7.getUriForFile(this, fileCropUri);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, newUri);
                startActivityForResult(intent, TAKE_PHOTO_REQUEST_THREE);
            }
        }
    }


    @Override
    public void denied() {
        Toast.makeText(this, "部分权限获取失败，正常功能受到影响", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.but_save_info) {
            saveUserinfo();
        } else if (v.getId() == R.id.toolbar_back) {
            finish();
        }
    }

    /**
     * Positions match the mList rows. Rows 2 (mobile) and 3 (spacer) have no action.
     */
    private class ItemOnclick implements BaseQuickAdapter.OnItemClickListener {

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            switch (position) {
                case 0:
                    showActionSheet();
                    break;
                case 1:
                    // The new name comes back as a CHANGE_NAME event, handled in onMessageEvent.
                    startIntent(ChangeUserNameActivity.class);
                    break;
                case 4:
                    StartTimeSeletor();
                    break;
                case 5:
                    startSexSeletor();
                    break;
                case 6:
                    //选择身高事件
                    startStatureSeletor();
                    break;
                case 7:
                    //选择体重事件
                    startWeightSeletor();
                    break;
            }
        }
    }

    /**
     * The two items map to positions 0 and 1 in onItemClick(int).
     */
    public void showActionSheet() {
        ActionSheet actionSheet = new ActionSheet(this);
        actionSheet.setCancelButtonTitle("取消");
        actionSheet.addItems("相册", "拍照");
        actionSheet.setItemClickListener(this);
        actionSheet.setCancelableOnTouchMenuOutside(true);
        actionSheet.showMenu();
    }

    private void startIntent(Class clazz) {
        startActivity(new Intent(this, clazz));
    }


    /**
     * Opens a date picker that starts at the current date. It writes the choice into row 4 as
     * yyyy-MM-dd and refreshes only that row.
     */
    private void StartTimeSeletor() {
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                String time = getTime(date);
                mList.get(4).setRight_Text(time);
                adapter.notifyItemChanged(4);
            }
        }).setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentSize(20)//滚轮文字大小
                .setTitleSize(20)//标题文字大小
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)//是否循环滚动
                .setTextColorCenter(Color.BLACK)//设置选中项的颜色
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(Color.BLUE)//确定按钮文字颜色
                .setCancelColor(Color.BLUE)//取消按钮文字颜色
                .isCenterLabel(false) //是否只显示中间的label
                .build();
        Calendar calendar = Calendar.getInstance();
        pvTime.setDate(calendar);
        pvTime.show();
    }

    /**
     * Index 0 gives 男 and index 1 gives 女. saveUserinfo turns the text back into the server code.
     */
    private void startSexSeletor() {
        options1Items.clear();
        options1Items.add("男");
        options1Items.add("女");
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                mList.get(5).setRight_Text(options1Items.get(options1));
                adapter.notifyDataSetChanged();
            }
        }).setSubCalSize(20)
                .setSubmitColor(Color.BLUE)
                .setCancelColor(Color.BLUE)
                .setTextColorCenter(Color.BLACK)
                .build();
        pvOptions.setPicker(options1Items);
        pvOptions.show();
    }

    private void startStatureSeletor() {
        options1Items.clear();
        // Heights 110 to 219 give 110 entries; index 65 is "175cm". Every entry has three digits,
        // so saveUserinfo's substring(0, 3) gets the number.
        for (int i = 110; i < 220; i++) {
            options1Items.add(i + "cm");
        }
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                mList.get(6).setRight_Text(options1Items.get(options1));
                adapter.notifyDataSetChanged();
            }
        }).setSubCalSize(20)
                .setSubmitColor(Color.BLUE)
                .setCancelColor(Color.BLUE)
                .setTextColorCenter(Color.BLACK)
                .build();
        pvOptions.setPicker(options1Items);
        pvOptions.show();
    }

    private void startWeightSeletor() {
        options1Items.clear();
        // Weights 30 to 149 give 120 entries. Two-digit values make four-character strings
        // ("65kg") and three-digit values make five ("120kg"); saveUserinfo uses that length to
        // cut off the unit.
        for (int i = 30; i < 150; i++) {
            options1Items.add(i + "kg");
        }
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                mList.get(7).setRight_Text(options1Items.get(options1));
                adapter.notifyDataSetChanged();
            }
        }).setSubCalSize(20)
                .setSubmitColor(Color.BLUE)
                .setCancelColor(Color.BLUE)
                .setTextColorCenter(Color.BLACK)
                .build();
        pvOptions.setPicker(options1Items);
        pvOptions.show();
    }

    /**
     * Uses the pattern yyyy-MM-dd with the default locale.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * True only when the external storage state is MEDIA_MOUNTED.
     */
    public static boolean hasSdcard() {
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }


    /**
     * Holds the activity through a weak reference so a pending delayed message does not keep it
     * alive. If the activity has been collected, the message is dropped and nothing is uploaded.
     */
    private static class AvatarHandler extends Handler {
        private final WeakReference<ResumeActivity> mActivity;

        private AvatarHandler(ResumeActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final ResumeActivity activity = mActivity.get();
            if (activity != null) {
                // The avatar row is the view at position 0 of the list.
                ConstraintLayout constraintLayout = (ConstraintLayout) activity.mManager.findViewByPosition(0);
                ImageView img = constraintLayout.findViewById(R.id.resume_iv_icon);
                img.setImageBitmap(mBitmap);
                // Uploads the cropped file whose path onActivityResult or granted() stored in
                // img_url.
                postImage(img_url, activity);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(InfoEvent infoEvent) {
        if (infoEvent.id == EventConf.CHANGE_NAME) {
            Toast.makeText(this, "修改成功", Toast.LENGTH_SHORT).show();
            String uname = (String) infoEvent.obj;
            mList.get(1).setRight_Text(uname);
            adapter.notifyDataSetChanged();
            user.getUserInfo().setNickName(uname);
            EventUtil.postInfoEvent(EventConf.USER_CHANGE, JsonUtils.toJson(user));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventUtil.unregister(this);
    }


    /**
     * Sends only the rows that hold a value: birthday, gender, height and weight, plus the user
     * id. On success it closes the screen, copies the server's returned fields into the shared
     * user and broadcasts it. The statements after finish() still run.
     */
    private void saveUserinfo() {
        BaseObserver<UpdateUserInfo> updateUserInfoBaseObserver = new BaseObserver<UpdateUserInfo>(this, true, "") {
            @Override
            public void onSuccess(UpdateUserInfo info, Context context) {
                finish();
                user.getUserInfo().setMobile(info.getMobile());
                user.getUserInfo().setHeight(info.getHeight());
                user.getUserInfo().setWeight(info.getWeight());
                user.getUserInfo().setBirthday(info.getBirthday());
                user.getUserInfo().setAvatarUrl(info.getAvatarUrl());
                // Server gender "1" or "2" maps to the int code; any other value leaves the stored
                // gender unchanged.
                if (info.getGender().equals("1")) {
                    user.getUserInfo().setGender(1);
                } else if (info.getGender().equals("2")) {
                    user.getUserInfo().setGender(2);
                }
                EventUtil.postInfoEvent(EventConf.USER_CHANGE, JsonUtils.toJson(user));
                Toast.makeText(ResumeActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
            }
        };

        UpdateUserInfo updateUserInfo = new UpdateUserInfo();
        updateUserInfo.setUserId(UserInfo.getUserIfo().getUserid());
        String birthday = mList.get(4).getRight_Text();
        // An empty birthday or the literal "null" is left out of the request.
        if (!birthday.equals("") && !birthday.equals("null")) {
            updateUserInfo.setBirthday(birthday);
        }
        if (!mList.get(5).getRight_Text().equals("")) {
            // The gender is sent as the server's code: 男 is "1", 女 is "2".
            updateUserInfo.setGender(mList.get(5).getRight_Text().equals("男") ? "1" : "2");
        }
        if (!mList.get(6).getRight_Text().equals("")) {
            // "175cm" becomes "175" and then 175.0. The initial "175.0cm" also yields "175".
            updateUserInfo.setHeight(Double.valueOf(mList.get(6).getRight_Text().substring(0, 3)));
        }
        if (!mList.get(7).getRight_Text().equals("")) {
            String text = mList.get(7).getRight_Text();
            // "65kg" has length 4 and yields "65". A five-character value such as "120kg" yields
            // "120".
            if (text.length() == 4) {
                updateUserInfo.setWeight(Double.valueOf(text.substring(0, 2)));
            } else {
                updateUserInfo.setWeight(Double.valueOf(text.substring(0, 3)));
            }
        }
        ALog.i("postbody", JsonUtils.toJson(updateUserInfo));
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), JsonUtils.toJson(updateUserInfo));
        HttpMethods.getInstence().chanageUserInfo(updateUserInfoBaseObserver, body);
    }


    /**
     * Builds a multipart upload: userId as a text part and the file under the form field
     * "fileName" with its own name. On success the returned avatar URL is stored in the static
     * user and broadcast as USER_CHANGE.
     */
    private static void postImage(String fileurl, Activity activity) {
        File file = new File(fileurl);
        ALog.i("imgurl", file.length());
        Map<String, RequestBody> params = new HashMap<>();
        params.put("userId", toRequestBody(String.valueOf(UserInfo.getUserIfo().getUserid())));
        RequestBody uploadImg = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        MultipartBody.Part imagePart = MultipartBody.Part.createFormData("fileName", file.getName(), uploadImg);
        BaseObserver<String> baseObserver = new BaseObserver<String>(activity, true, "") {
            @Override
            public void onSuccess(String avatarUrl, Context context) {
                user.getUserInfo().setAvatarUrl(avatarUrl);
                EventUtil.postInfoEvent(EventConf.USER_CHANGE, JsonUtils.toJson(user));
                Toast.makeText(activity, "上传成功", Toast.LENGTH_SHORT).show();
            }
        };
        HttpMethods.getInstence().uploadingImg(baseObserver, params, imagePart);
    }

    /**
     * Wraps a plain value as a text/plain multipart part.
     */
    private static RequestBody toRequestBody(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    /**
     * Millisecond timestamp used to name the gallery crop output file.
     */
    private String getTime() {
        return String.valueOf(System.currentTimeMillis());
    }

}
