/*
 * Lets the user connect a device by typing its SN code. init sets up the toolbar and builds a
 * three-page pager of tips on where to find the code, with one indicator dot per page. Page
 * changes move the selected state to the matching dot. Clicks arrive in onViewClicked through the
 * binding class. A 16-character code is passed to getPresenter().queryDevice, which is inherited
 * from HandleDeviceActivity, and any other length shows a toast instead.
 */
package com.melvavex.movevc.ui.activities;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvavex.movevc.R;
import com.melvavex.movevc.ui.adapter.RankListPageAdapter;
import com.melvavex.utils.StatusBarUtil;
import com.melvavex.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

public class ConnectDeviceFromSnActivity extends HandleDeviceActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar_back)
    ImageView mToolbarBack;
    @BindView(R.id.connectsn_viewpager)
    CustomViewPager mConnectsnViewpager;
    @BindView(R.id.connectsn_sncode)
    EditText mConnectsnSncode;
    @BindView(R.id.connectsn_bind)
    Button mConnectsnBind;
    @BindView(R.id.connectsn_ll_point)
    LinearLayout mConnectsnLlPoint;

    @Override
    protected int getContentView() {
        return R.layout.activity_connectdevicefromsn;
    }

    @Override
    protected void init() {
        StatusBarUtil.setToolBarPaddingTop(mToolbar, this);
        mToolbarTitle.setText(getString(R.string.connect_device));
        mToolbarBack.setVisibility(View.VISIBLE);
        initViewPager();
    }

    private void initViewPager() {
        // The three arrays are read in parallel by index, and the loop runs resIds.length times,
        // so deviceNames and descs need at least that many entries.
        String[] deviceNames = {"ziva/MAMBO 2/mambo HB/mambo", "mambo watch", "Bonbon/Bonbon C"};
        String[] descs = new String[]{"拨开设备非USB端腕带查看SN码", "表盘背面查看SN码", "取出纽扣电池后表盘查看SN码"};
        int[] resIds = new int[]{R.drawable.device_tip1, R.drawable.device_tip2, R.drawable.device_tip3};//设备连接图片
        List<View> viewList = new ArrayList<>();
        for (int i = 0; i < resIds.length; i++) {
            // The page is inflated with no parent; the adapter supplies the container later.
            View view = View.inflate(this, R.layout.item_connectsn_viewpager, null);
            TextView tvDevicename = view.findViewById(R.id.connectsn_tv_devicename);
            TextView tvDesc = view.findViewById(R.id.connectsn_tv_desc);
            ImageView ivTip = view.findViewById(R.id.connectsn_iv_tip);
            tvDevicename.setText(deviceNames[i]);
            tvDesc.setText(descs[i]);
            ivTip.setImageResource(resIds[i]);
            viewList.add(view);

            //添加圆点
            ImageView point = new ImageView(this);
            // Each dot takes the x50 dimension as its width and the full height of the indicator
            // row, with x2 margins on both sides.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.x50), ViewGroup.LayoutParams.MATCH_PARENT);
            lp.setMargins((int) getResources().getDimension(R.dimen.x2), 0, (int) getResources().getDimension(R.dimen.x2), 0);
            point.setLayoutParams(lp);
            point.setImageResource(R.drawable.connectsn_point_selector);
            // The first dot starts selected to match the pager's initial page 0.
            if (i == 0) {
                point.setSelected(true);
            }
            // Dots are added in the same order as the pages, so child index idx matches page idx,
            // which onPageSelected relies on.
            mConnectsnLlPoint.addView(point);
        }
        // ViewPager treats a limit below 1 as 1, so neighbouring pages are still kept.
        mConnectsnViewpager.setOffscreenPageLimit(0);
        mConnectsnViewpager.setScanScroll(true);
        mConnectsnViewpager.setAdapter(new RankListPageAdapter(viewList));
        mConnectsnViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Example: selecting position 2 marks the third dot selected and clears the first
                // two.
                for (int idx = 0; idx < mConnectsnLlPoint.getChildCount(); idx++) {
                    View changeView = mConnectsnLlPoint.getChildAt(idx);
                    if (position == idx) {
                        changeView.setSelected(true);
                    } else {
                        changeView.setSelected(false);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @OnClick({R.id.toolbar_back, R.id.connectsn_bind})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                onBackPressed();
                break;
            case R.id.connectsn_bind:
                // The length counts every character, including spaces. For example, 15 characters
                // shows the toast, while exactly 16 starts the query.
                if (!TextUtils.isEmpty(mConnectsnSncode.getText()) && 16 == mConnectsnSncode.getText().length()) {
                    getPresenter().queryDevice(mConnectsnSncode.getText().toString());
                } else {
                    Toast.makeText(ConnectDeviceFromSnActivity.this, "请输入正确的设备码", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
