/*
 * View contract for the full-screen player, adding nothing to BaseView.
 */
package com.pridelio.tv.video.videodetail.iview;

import com.pridelio.saas.base.BaseView;

public interface FullScreenIView extends BaseView{
}
