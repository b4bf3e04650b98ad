/*
 * Reports the outcome of a share to one platform: success, failure with its cause and message, or
 * cancel.
 */
package com.pridelio.service.share;

import com.pridelio.service.share.media.SHARE_PLATFORM;

public interface ShareCallBack {

  void onSuccess(SHARE_PLATFORM platform);

  void onFail(SHARE_PLATFORM platform, Throwable t, String msg);

  void onCancel(SHARE_PLATFORM platform);


}
