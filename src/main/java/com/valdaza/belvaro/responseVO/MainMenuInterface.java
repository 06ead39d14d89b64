/*
 * Requires implementers to expose an image URL, a long ordering sequence and paging content.
 */
package com.valdaza.belvaro.responseVO;

public interface MainMenuInterface {
   String getImageUrl();

   long getOrderSeq();

   String getPagingContent();
}
