/*
 * Callback that receives a single DetectResult through onResult.
 */
package camera;

import detection.DetectResult;

public interface ResultListener {

	/**
	 * 获取到检测结果
	 */
	void onResult(DetectResult result);
}
