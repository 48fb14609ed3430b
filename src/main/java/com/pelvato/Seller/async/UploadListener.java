package com.pelvato.Seller.async;

/**
 * onProgress arrives through onProgressUpdate. onFailCount arrives through UploadHandler.
 */
public interface UploadListener {
	/**
	 * 上传进度通知接口
	 * @param total 总的上传数量
	 * @param count 当前已上传
	 */
	public void onProgress(int total, int count);
	/**
	 * 上传失败的任务数量报告
	 * @param failCount 失败的次数
	 */
	public void onFailCount(int failCount);
}
