// Stand-in for the Facebook SDK (its sign-in service and Graph server can't be had here).
package com.facebook;

/**
 * Only the message can be read here, unlike the SDK's class, which also has getErrorCode and
 * getErrorType.
 */
public class FacebookRequestError {
	private final int mCode;
	private final String mType;
	private final String mMessage;

	FacebookRequestError(int code, String type, String message) {
		mCode = code;
		mType = type;
		mMessage = message;
	}

	public String getErrorMessage() {
		return mMessage;
	}

	@Override
	public String toString() {
		return "{errorCode: " + mCode + ", errorType: " + mType + ", errorMessage: " + mMessage + "}";
	}
}
