package com.priridex.aloe.ui.zxing.model;

import com.priridex.aloe.ui.charge.model.PreChargeModel;
import com.priridex.aloe.ui.zxing.contract.CaptureContract;

/**
 * The scan screen locks a pile through the same call as the pre-charge screen.
 */
public class CaptureModel extends PreChargeModel implements CaptureContract.Model {
}
