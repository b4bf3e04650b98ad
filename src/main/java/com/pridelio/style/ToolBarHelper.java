/*
 * Wraps a toolbar layout made of a left icon, a title, a right slot that shows either an icon or a
 * text, a status-bar view and a divider line, the last two found in the toolbar's parent. A
 * constructor looks up these views once and registers the helper as their click listener. The
 * setters then change those views and return the same helper, so calls can be chained. Clicks go
 * through onClick to the one ToolBarListener set with setToolbarListener. Theme attributes are
 * turned into resource ids by getAttr, which uses the left icon's context, so the attribute-based
 * setters depend on that view being present.
 */
package com.pridelio.style;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridelio.widget.SystemStatusView;

public class ToolBarHelper implements View.OnClickListener {
    /**
     * Callback for the two toolbar actions; both the right icon and the right text report through
     * onRightClick.
     */
    public interface ToolBarListener {
        void onLeftClick();
        void onRightClick();
    }
    private Activity mActivity;
    private Toolbar mToolbar;
    private ImageView toolbar_left;
    private ImageView toolbar_right;
    private TextView toolbar_tittle;
    private ViewGroup mRootview;
    private SystemStatusView mStatusView;
    /**
     * Single receiver for all clicks; while it is null, clicks are ignored.
     */
    ToolBarListener toolbarListener;
    private TextView right_text;
    private View line;

    /**
     * The lookup succeeds when the given toolbar itself or a view below it has the toolbar id,
     * because findViewById also checks the view it is called on. If no such view is found,
     * construction stops early, and each setter that null-checks its view then does nothing. The
     * status view and the divider line are searched in the toolbar's parent, not inside the
     * toolbar.
     */
    public ToolBarHelper(Toolbar toolbar) {
        if(toolbar == null) throw new  NullPointerException("Toolbar becant null");
        mToolbar = (Toolbar) toolbar.findViewById(R.id.toolbar);
        if(mToolbar == null) return;
        mRootview = (ViewGroup) mToolbar.getParent();
        // Clears the Toolbar's built-in title so that only the custom title TextView shows text.
        mToolbar.setTitle("");
        toolbar_left = (ImageView) mToolbar.findViewById(R.id.toolbar_left);
        toolbar_right = (ImageView) mToolbar.findViewById(R.id.toolbar_right);
        toolbar_tittle = (TextView) mToolbar.findViewById(R.id.toolbar_tittle);
        mStatusView = (SystemStatusView) mRootview.findViewById(R.id.system_window);
        right_text = (TextView) mToolbar.findViewById(R.id.right_text);
        line = mRootview.findViewById(R.id.view_line);
        toolbar_left.setOnClickListener(this);
        toolbar_right.setOnClickListener(this);
        right_text.setOnClickListener(this);
    }
    /**
     * Does the same lookup as the Toolbar constructor, but starts from the activity's views and
     * then checks the theme to decide whether the divider is shown.
     */
    public ToolBarHelper(Activity activity) {
        if(activity == null) throw new  NullPointerException("activity becant null");
        mActivity = activity;
        mToolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        if(mToolbar == null) return;
        mRootview = (ViewGroup) mToolbar.getParent();
        mToolbar.setTitle("");
        toolbar_left = (ImageView) mToolbar.findViewById(R.id.toolbar_left);
        toolbar_right = (ImageView) mToolbar.findViewById(R.id.toolbar_right);
        toolbar_tittle = (TextView) mToolbar.findViewById(R.id.toolbar_tittle);
        mStatusView = (SystemStatusView) mRootview.findViewById(R.id.system_window);
        right_text = (TextView) mToolbar.findViewById(R.id.right_text);
        line = mRootview.findViewById(R.id.view_line);
        toolbar_left.setOnClickListener(this);
        toolbar_right.setOnClickListener(this);
        right_text.setOnClickListener(this);

        // getAttr returns the resource id that the theme's themeColor attribute points to; when
        // that is app_blue, the divider line under the toolbar is hidden.
        if(getAttr(R.attr.themeColor)==R.color.app_blue){
            mRootview.findViewById(R.id.view_line).setVisibility(View.GONE);
        }
    }
    /**
     * Sets both enabled and clickable on the right icon and on the right text, so whichever of the
     * two is visible follows the flag.
     */
    public ToolBarHelper setRightEnabled(boolean enabled){
        if(toolbar_right !=null)
            toolbar_right.setEnabled(enabled);
            if(right_text!=null)
        right_text.setEnabled(enabled);
            if(right_text!=null)
        right_text.setClickable(enabled);
            if(toolbar_right !=null)
        toolbar_right.setClickable(enabled);
        return this;
    }
    /**
     * A null title is shown as empty text rather than as the string null.
     */
    public ToolBarHelper setTitle(String title){
        if(mToolbar!=null&&toolbar_tittle!=null){
            mToolbar.setTitle("");
            toolbar_tittle.setText(title==null?"":title);
        }
        return this;
    }
    public ToolBarHelper hideLine(){
        if(line!=null) line.setVisibility(View.GONE);
        return this;
    }
    public ToolBarHelper setTittleColor(int resId){
        if(toolbar_tittle!=null) toolbar_tittle.setTextColor(toolbar_tittle.getContext().getResources().getColor(resId));
        return this;
    }
    public ToolBarHelper setLeftDrawable(int idResource){
        if(toolbar_left!=null)  toolbar_left.setImageResource(idResource);
        return this;
    }
    /**
     * Takes a theme attribute id, not a drawable id, and shows the drawable that the current theme
     * maps it to.
     */
    public ToolBarHelper setLeftDrawableAttr(int idResource){
        if(toolbar_left!=null)  toolbar_left.setImageResource(getAttr(idResource));
        return this;
    }

    /**
     * Resolves a theme attribute to the resource id it refers to, following references because the
     * last argument is true. It returns 0 when the left icon view was not found or when the
     * attribute resolves to no resource id.
     */
    private int getAttr(int idResource) {
        int resourceId =0;
        if(toolbar_left!=null){
            Context context = toolbar_left.getContext();
            TypedValue typedValue =  new TypedValue();
            context.getTheme().resolveAttribute(idResource,typedValue,true);
            resourceId = typedValue.resourceId;
        }
        return resourceId;
    }

    /**
     * The right slot shows either the icon or the text: this method switches it to icon mode, and
     * setRightText switches it back to text.
     */
    public ToolBarHelper setRightDrawable(int idResource){
        if(toolbar_right!=null) {
            toolbar_right.setImageResource(idResource);
            right_text.setVisibility(View.GONE);
            toolbar_right.setVisibility(View.VISIBLE);
        }
        return this;
    }
    public ToolBarHelper setRightDrawableAttr(int idResource){
        if(toolbar_right!=null) {
            toolbar_right.setImageResource(getAttr(idResource));
            right_text.setVisibility(View.GONE);
            toolbar_right.setVisibility(View.VISIBLE);
        }
        return this;
    }
    public Toolbar getToolbar() {
        return mToolbar;
    }
    /**
     * Accepts the forms that Color.parseColor understands, such as #RRGGBB or #AARRGGBB; any other
     * string makes it throw IllegalArgumentException.
     */
    public ToolBarHelper setBackgroundColor(String backgroundColor) {
        if(mToolbar!=null){
            mToolbar.setBackgroundColor(Color.parseColor(backgroundColor));
        }
        return this;
    }
    /**
     * Unlike the String overload, this int is a theme attribute id that getAttr resolves;
     * setBackgroundColorRes takes a plain resource id instead.
     */
    public ToolBarHelper setBackgroundColor(int backgroundColor) {
        if(mToolbar!=null){
            mToolbar.setBackgroundResource(getAttr(backgroundColor));
        }
        return this;
    }
    public ToolBarHelper setBackgroundColorRes(int backgroundColor) {
        if(mToolbar!=null){
            mToolbar.setBackgroundResource(backgroundColor);
        }
        return this;
    }
    /**
     * The int must be a color or drawable resource id, not a packed ARGB value, because it goes to
     * setBackgroundResource.
     */
    public ToolBarHelper setStatusViewColor(int color){
        if(mStatusView!=null){
            mStatusView.setBackgroundResource(color);
        }
        return this;
    }
    public ToolBarHelper setStatusViewColor(String color){
        if(mStatusView!=null){
            mStatusView.setBackgroundColor(Color.parseColor(color));
        }
        return this;
    }
    public SystemStatusView getStatusView(){
        return mStatusView;
    }

    public ToolBarHelper setRightText(String text) {
        if(right_text!=null) right_text.setText(text);
        if(right_text!=null) right_text.setVisibility(View.VISIBLE);
        if(toolbar_right!=null) toolbar_right.setVisibility(View.GONE);
        return this;
    }

    /**
     * The size is in raw pixels, so a value from getDimension can be passed as it is; the call
     * also switches the right slot to text mode.
     */
    public ToolBarHelper setRightTextSize(float dimension) {
        if(right_text!=null) right_text.setTextSize(TypedValue.COMPLEX_UNIT_PX,dimension);
        if(right_text!=null) right_text.setVisibility(View.VISIBLE);
        if(toolbar_right!=null) toolbar_right.setVisibility(View.GONE);
        return this;
    }

    /**
     * Dispatches by view id, and both the right icon and the right text lead to onRightClick.
     */
    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.toolbar_left){
            if(toolbarListener!=null) toolbarListener.onLeftClick();
        }else if(v.getId()==R.id.toolbar_right){
            if(toolbarListener!=null)  toolbarListener.onRightClick();
        }else  if(v.getId()==R.id.right_text){
            if(toolbarListener!=null) toolbarListener.onRightClick();
        }

    }

    public ToolBarHelper setToolbarListener(ToolBarListener toolbarListener) {
        this.toolbarListener = toolbarListener;
        return this;
    }
}
