/*
 * A request result tagged by a what code, carrying either the parsed item or an error message.
 */
package com.sy.sdk.able;

import com.sy.sdk.model.ResultItem;

public interface RequestCallback {
	void onSuccess(int what, ResultItem item);

	void onError(int what, String msg);
}
