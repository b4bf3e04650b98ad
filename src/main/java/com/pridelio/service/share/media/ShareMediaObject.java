/*
 * Marker type for shareable media; it adds Serializable and declares no methods.
 */
package com.pridelio.service.share.media;

import java.io.Serializable;

public interface ShareMediaObject extends Serializable {


}
