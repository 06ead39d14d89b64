package camera;

import model.ScanResult;

public interface ScanResultListener {
	void onScanResult(ScanResult result);
}
