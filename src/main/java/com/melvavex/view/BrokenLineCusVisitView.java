/*
 * Custom view that draws a seven-day line chart of step counts: value labels with dashed grid
 * rows, one date label and point per day, a line through the points, and a fill under the line.
 * inite builds the paints once, and onMeasure derives every spacing from the measured size.
 * setMdata supplies the day list and the label scale. onDraw reads all of these, so it draws
 * nothing until data is set and uses the spacings from the last measure.
 */
package com.melvavex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.melvavex.movevc.R;
import com.melvavex.movevc.model.entity.BrokenLineCusVisit;

import java.util.List;

public class BrokenLineCusVisitView extends View {

    private Context mContext;

    private Paint mPaint;
    /**
     * 控件高度
     */
    private int heigh;
    /**
     * 控件的宽
     */
    private int width;
    /**
     * 显示文字的大小
     */
    private int Text_size;
    /**
     * 距离 每个单位 每条线之间高度的距离
     */
    private int text_top_dis;
    /**
     * 距离 每个单位 每条线之间宽度的距离
     */
    private int text_left_dis;
    private Paint mPaint_text;
    /**
     * 格子线距离
     */
    private int gridspace_width;
    /**
     * 格子线距离左边宽度的距离
     */
    private int line_left_dis;
    private Paint mPaint_gridline;
    private Paint mPaint_brokenline;
    private Path mpath = new Path();
    private Paint mPaint_path;
    private Paint mPaint_point_sur;
    private List<BrokenLineCusVisit> mdata;
    private int mViewHeight;
    private Path mFillPath = new Path();
    private int mViewWidth;
    /**
     * Number of day columns; onDraw reads exactly this many entries from mdata.
     */
    private final int time_number=7;
    private int maxi_step;
    private int line_number;
    private int item_step_number;
    private Path mPath = new Path();
    public BrokenLineCusVisitView(Context context) {
        super(context);
        inite(context);
    }

    public BrokenLineCusVisitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inite(context);
    }

    private void inite(final Context context) {
        this.mContext = context;
        setBackgroundResource(R.drawable.top_radius_bg_green);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        final int widthPixels = dm.widthPixels; //手机屏幕width
        final int heightPixels = dm.heightPixels; //手机屏幕height
        // Text size scales with screen width, e.g. a 1080 px wide screen gives 36 px.
        Text_size=widthPixels / 30;
        mPaint_text=new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint_text.setColor(context.getResources().getColor(com.allen.library.R.color.white));
        //测量时需要用到
        mPaint_text.setTextSize(Text_size);
        //左右对齐方式，可选默认居中
        mPaint_text.setTextAlign(Paint.Align.CENTER);

        mPaint_gridline = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint_gridline.setStyle(Paint.Style.STROKE);
        // 设置抗锯齿
        mPaint_gridline.setAntiAlias(true);
        // 设置颜色
        mPaint_gridline.setColor(context.getResources().getColor(com.allen.library.R.color.white));
        // Grid rows are dashed: 8 px drawn, then 8 px skipped.
        mPaint_gridline.setPathEffect(new DashPathEffect(new float[] { 8, 8}, 0));
        mPaint_gridline.setTextSize(10f);

        mPaint_brokenline= new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint_brokenline.setColor(context.getResources().getColor(com.allen.library.R.color.white));
        mPaint_brokenline.setTextSize(23f);
        mPaint_brokenline.setTextAlign(Paint.Align.CENTER);

        mPaint_path=new Paint(Paint.ANTI_ALIAS_FLAG);//底部填充路径
        mPaint_path.setColor(Color.argb(0x33,0x91,0xC8,0xD6));
        mPaint_point_sur=new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint_point_sur.setColor(Color.WHITE);

        int lightColor = context.getResources().getColor(com.allen.library.R.color.white);
         // Forces full alpha on the line colour whatever the resource gives.
         lightColor = lightColor | 0xff000000;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(lightColor);
        mPaint.setStrokeWidth(2);
        mPaint.setStyle(Paint.Style.STROKE);
        invalidate();
    }

    public List<BrokenLineCusVisit> getMdata() {
        return mdata;
    }

    public void setMdata(List<BrokenLineCusVisit> mdata,int maxi_step,int line_number) {
        this.mdata = mdata;
        //重绘
        requestLayout();
        invalidate();
        this.maxi_step=maxi_step;
        this.line_number=line_number;
        // Integer label step between grid rows, e.g. maxi_step 20000 and line_number 5 give 5000.
        // line_number must be at least 2, since 1 divides by zero.
        item_step_number=maxi_step/(line_number-1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until setMdata has given the data.
        if (mdata == null) {
            return;
        }
        mPath.reset();
        //画数字
        int item_step_number=this.item_step_number;
        for(int i=1;i<line_number+1;i++) {
            // Row i sits at text_top_dis*i and is labelled item_step_number*(line_number-i), so
            // with 5 rows the labels run from 20000 at the top down to 0 on row 5. The grid line
            // is raised by half the text size minus 5 to sit near the label's middle, and it spans
            // all seven columns.
            canvas.drawText(item_step_number * (line_number-i) + "", text_left_dis, text_top_dis * i,mPaint_text);
            canvas.drawLine(line_left_dis,text_top_dis*i-Text_size/2+5,line_left_dis+gridspace_width*(time_number),text_top_dis*i-Text_size/2+5,mPaint_gridline);
        }
        // mdata holds 7 entries, one per day. Each pass but the last reads the next entry too.
        // Circles are drawn for indexes 0 to 6.
        for(int a=0;a<time_number;a++) {
            canvas.drawText(mdata.get(a).getDate(), line_left_dis + gridspace_width * a + gridspace_width / 2, (int) (text_top_dis * 5.5)+5, mPaint_text);
            //画点
            int start_x =line_left_dis + gridspace_width * a + gridspace_width / 2 ;
            // Points rise from a baseline of text_top_dis*5-10 by one row height per 10000 steps,
            // independent of maxi_step. E.g. text_top_dis 100 and 5000 steps give y = 500-50-10 =
            // 440.
            int start_y=text_top_dis*5-(int)(text_top_dis*(mdata.get(a).getStep_number()/10000.0))-10;
            int end_x =line_left_dis + gridspace_width * (a+1)+ gridspace_width / 2;
            // The last entry has no successor, so its end point repeats its own point instead of
            // reading index 7.
            int end_y=a+1<time_number?text_top_dis*5-(int)(text_top_dis*(mdata.get(a+1).getStep_number()/10000.0))-10:start_y;
            // Index 0 starts the path at the first point, indexes 1 to 5 each add the next point,
            // and index 6 adds none, so the path joins all seven points once.
            if(a==0){
                mPath.moveTo(start_x, start_y);
                mPath.lineTo(end_x, end_y);
            }
            else if(a<6) {
                mPath.lineTo(end_x, end_y);
            }
            canvas.drawCircle(start_x, start_y, 5f, mPaint_point_sur);

        }
        canvas.drawPath(mPath,mPaint);
        mFillPath.reset();
        mFillPath.addPath(mPath);
        // The fill shape runs from the last point down to the baseline under the last column,
        // across to the baseline under the first column, then closes back to the first point.
        mFillPath.lineTo(line_left_dis+gridspace_width/2+gridspace_width * (time_number-1), text_top_dis*5-10);
        mFillPath.lineTo(line_left_dis+gridspace_width/2, text_top_dis*5-10);
        mFillPath.close();
        // Clipping to that shape and then drawing the drawable over the whole view leaves it
        // visible only under the line; restoring drops the clip.
        int saveCount = canvas.save();
        canvas.clipPath(mFillPath);
        Drawable mFillDrawable = getFillDrawable();
        mFillDrawable.setBounds(0, 0, mViewWidth, mViewHeight);
        mFillDrawable.draw(canvas);
        canvas.restoreToCount(saveCount);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Raw spec sizes are kept for the fill drawable's bounds, while width and heigh drive the
        // layout.
        mViewWidth = MeasureSpec.getSize(widthMeasureSpec);
        mViewHeight =MeasureSpec.getSize(heightMeasureSpec);
        heigh=this.getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        width=this.getDefaultSize(getSuggestedMinimumHeight(), widthMeasureSpec);
        // E.g. width 900: labels are centred at x 69, the grid starts at x 150 with 100 px columns
        // and ends at 850. heigh 600 gives rows 100 apart, a baseline near 500 and dates at y 555.
        text_left_dis=width/13;
        text_top_dis=heigh/6;
        line_left_dis=width/6;
        gridspace_width=width/9;
        setMeasuredDimension(width, heigh);
    }
    private Drawable getFillDrawable() {
        return getResources().getDrawable(R.drawable.path_fill_red);
    }

}
