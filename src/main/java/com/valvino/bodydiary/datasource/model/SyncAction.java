package com.valvino.bodydiary.datasource.model;

import androidx.annotation.Keep;

@Keep
public enum SyncAction {

	/**
	 * Default before any action has been decided.
	 */
	NOT_SET,
	UPLOAD,
	DELETE,
	REPLACE,
	DOWNLOAD,

	//there is nothing to do
	NONE;

}
