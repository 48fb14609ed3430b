/*
 * Handles messages for a GoodsUploadTask, acting through its store and listener. what 24 with arg1
 * 0 saves the GoodsDTO in obj locally and reports arg2 as progress, and what 31 forwards arg1 to
 * the listener as the fail count. Any other what value is ignored.
 */
package com.pelvato.Seller.async;

import android.os.Handler;
import android.os.Message;

import com.x.mymall.store.contract.dto.GoodsDTO;

final class UploadHandler extends Handler {
    final GoodsUploadTask owner;

    UploadHandler(GoodsUploadTask owner) {
		this.owner = owner;
	}

	@Override
    public final void handleMessage(Message msg) {
      switch (msg.what) {
      case 24:
          if (msg.arg1 == 0) {
              //加载商品成功：
              final GoodsDTO goodsDTO = (GoodsDTO)msg.obj;
              // A null obj is skipped, so no progress is reported for that message.
              if (goodsDTO != null) {
                  //保存商品信息到本地数据库
                  owner.store.insertGoodsWithLocalId(goodsDTO);
                  owner.reportProgress(msg.arg2);//发布上传成功信息
              }
          }
          break;
      case 31:
      {
          //通知上传失败的数量
          if (owner.listener != null) {
              // Nothing is reported when no listener has been set.
              owner.listener.onFailCount(msg.arg1);
          }
      }
      break;
      default:
      }
	}
}
