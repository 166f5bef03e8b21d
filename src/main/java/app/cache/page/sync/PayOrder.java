package app.cache.page.sync;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.pay.sdk.PayInfo;

import java.util.HashMap;
import java.util.Map;

public class PayOrder {
 
    public int mode = 1;
	public int payType = 0;
	public int payAttribute = -1;
	public int payLimit = -1;
	public int state = 0;
	public String appId = "";
	public String productName = "";
	public int errorCode = -4;
	public String callbackUrl = "";
	public String errorMessage = "";
	public String returnUrl = "";
	public int payAmount = 0;
	public float totalFee = 0;
	public float exchangeRate = 1;
	public String description = "";
	public String extraData = "";

	public HashMap<String, String> extras = new HashMap<String, String>();

	public int getMode() {
		return mode;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public int getPayLimit() {
		return payLimit;
	}

	public void setPayLimit(int payLimit) {
		this.payLimit = payLimit;
	}

	public String getReturnUrl() {
		return returnUrl;
	}

	public void setReturnUrl(String returnUrl) {
		this.returnUrl = returnUrl != null ? returnUrl : "";
	}

	public int getPayAmount() {
		return payAmount;
	}

	public void setPayAmount(int payAmount) {
		this.payAmount = payAmount;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;

		// known error codes also set a matching message
		switch(errorCode) {
		case -1:
			errorMessage = HexDecryptUtils.decrypt(new byte[]{}, 55);
			break;

		case -2:
			errorMessage = Base64DecryptUtils.decrypt(new byte[]{}, 171);
			break;

		case -3:
			errorMessage = HexDecryptUtils.decrypt(new byte[]{}, 171);
			break;
		default:
		}
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public int getPayAttribute() {
		return payAttribute;
	}

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setExtraData(String extraData) {
		this.extraData = extraData;
	}

	public String getExtraData() {
		return extraData;
	}
	public int getPayType() {
		return payType;
	}

	public String getCallbackUrl() {
		return callbackUrl;
	}

	public void applyPayInfo(PayInfo payInfo) {
		payType = payInfo.getPayType();
		payAttribute = payInfo.getPayAttribute();
	}

	public float getTotalFee() {
		return totalFee;
	}

	public void setCallbackUrl(String callbackUrl) {
		this.callbackUrl = callbackUrl != null ? callbackUrl : "";
	}

	public String getDescription() {
		return description;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public void setTotalFee(float totalFee) {
		this.totalFee = totalFee;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage != null ? errorMessage : "";
	}

	public void setExchangeRate(float exchangeRate) {
		this.exchangeRate = exchangeRate;
	}

	public void putExtra(String key, String value) {
		extras.put(key, value);
	}

	public HashMap<String, String> getExtras() {
		return extras;
	}

	public float getExchangeRate() {
		return exchangeRate;
	}

	public void setPayType(int payType) {
		this.payType = payType;
	}
    
    public PayOrder() {
	}

	public PayOrder(HashMap<String, String> params) {
		for (Map.Entry<String, String> entry : params.entrySet()) {
			String key = entry.getKey();
			String value = entry.getValue();

			if (key == null || value == null)
				continue;
            // match known keys, keep the rest as extras
			if (key.equals(Base64DecryptUtils.decrypt(new byte[]{}, 121)))
				this.setExtraData(value);
			else if (key.equals(HexDecryptUtils.decrypt(new byte[]{}, 16)))
				this.setCallbackUrl(value);
			else if (key.equals(HexDecryptUtils.decrypt(new byte[]{}, 41)))
				this.setErrorMessage(value);
			else if (key.equals(Base64DecryptUtils.decrypt(new byte[]{}, 185)))
				this.setErrorCode(Integer.parseInt(value));
			else if (key.equals(HexDecryptUtils.decrypt(new byte[]{}, 175)))
				this.setAppId(value);
			else if (key.equals(Base64DecryptUtils.decrypt(new byte[]{}, 221)))
				this.setProductName(value);
			else if (key.equals(HexDecryptUtils.decrypt(new byte[]{}, 215)))
				this.setPayType(Integer.parseInt(value));
			else if (key.equals(Base64DecryptUtils.decrypt(new byte[]{}, 214)))
				this.setPayAmount(Integer.parseInt(value));
			else if (key.equals(Base64DecryptUtils.decrypt(new byte[]{}, 47)))
				this.setTotalFee(Float.parseFloat(value));
			else if (key.equals(HexDecryptUtils.decrypt(new byte[]{}, 167)))
				this.setDescription(value);
			else if (key.equals(Base64DecryptUtils.decrypt(new byte[]{}, 89)))
				this.setPayLimit(Integer.parseInt(value));
			else if (key.equals(HexDecryptUtils.decrypt(new byte[]{}, 58)))
				this.setExchangeRate(Float.parseFloat(value));
			else if (key.equals(Base64DecryptUtils.decrypt(new byte[]{}, 202)))
				this.setReturnUrl(value);
			else if (key.equals(Base64DecryptUtils.decrypt(new byte[]{}, 165)))
				this.setState(Integer.parseInt(value));
			else if (key.equals(HexDecryptUtils.decrypt(new byte[]{}, 105)))
				this.setMode(Integer.parseInt(value));
			else
				this.putExtra(key, value);
		}
	}

	public static HashMap<String, String> toMap(final PayOrder order) {
		HashMap<String, String> params = new HashMap<String, String>() {
			{
				put(HexDecryptUtils.decrypt(new byte[]{}, 97), String.valueOf(order.getMode()));
				put(HexDecryptUtils.decrypt(new byte[]{}, 102), String.valueOf(order.getPayType()));
				put(Base64DecryptUtils.decrypt(new byte[]{}, 168), String.valueOf(order.getPayAttribute()));
				put(Base64DecryptUtils.decrypt(new byte[]{}, 225), String.valueOf(order.getPayLimit()));
				put(HexDecryptUtils.decrypt(new byte[]{}, 89), String.valueOf(order.getState()));
				put(Base64DecryptUtils.decrypt(new byte[]{}, 245), String.valueOf(order.getAppId()));
				put(Base64DecryptUtils.decrypt(new byte[]{}, 38), order.getProductName());
				put(Base64DecryptUtils.decrypt(new byte[]{}, 243), String.valueOf(order.getErrorCode()));
				put(HexDecryptUtils.decrypt(new byte[]{}, 127), order.getCallbackUrl());
				put(HexDecryptUtils.decrypt(new byte[]{}, 161), String.valueOf(order.getErrorMessage()));
				put(Base64DecryptUtils.decrypt(new byte[]{}, 140), order.getReturnUrl());
				put(HexDecryptUtils.decrypt(new byte[]{}, 67), String.valueOf(order.getPayAmount()));
				put(Base64DecryptUtils.decrypt(new byte[]{}, 40), String.valueOf(order.getTotalFee()));
				put(Base64DecryptUtils.decrypt(new byte[]{}, 4), String.valueOf(order.getExchangeRate()));
				put(HexDecryptUtils.decrypt(new byte[]{}, 177), order.getDescription());
				put(Base64DecryptUtils.decrypt(new byte[]{}, 245), order.getExtraData());
			}
		};

		for (Map.Entry<String, String> vo : order.getExtras().entrySet()) {
			String key = vo.getKey();
			String value = vo.getValue();

			if(key == null || key.equals("") || value == null)
				continue;

			params.put(key, value);
		}

		return params;
	}
}
