/*
 * Item click handler for a VideoBar list fragment: the clicked position indexes pageVideos, and
 * that video is passed to the bar's loadDetail.
 */
package com.calnovex.beauty.core.ui.beauty.helper;

import android.view.View;
import android.widget.AdapterView;

class VideoItemClickListener implements AdapterView.OnItemClickListener {
  final VideoBar.VideoListFrag owner;

  VideoItemClickListener(VideoBar.VideoListFrag owner) {
    this.owner = owner;
  }

  @Override
  public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
    owner.bar.loadDetail(owner.pageVideos.get(pos));
  }
}
