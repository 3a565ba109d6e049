/*
 * AsyncTask base tied to a ProgressDialog: subclasses override runInBackground, which runs on the
 * worker thread, and its result reaches dismissDialog on the UI thread. The dialog is only created
 * here; showing it is up to the caller or a subclass.
 */
package com.calrovio.call.services;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

/**
 * 异步进度类
 * 
 */
public class ProgressAsyncTask extends AsyncTask<String, Integer, String> {

	public ProgressDialog progressDialog;

	public ProgressAsyncTask(Context context) {
		progressDialog = new ProgressDialog(context);
	}

	@Override
	protected String doInBackground(String... params) {
		return runInBackground();
	}

	/**
	 * 后台执行的任务，由子类重写
	 * 
	 * @return 返回的值
	 */
	protected String runInBackground() {
		return null;
	}

	@Override
	protected void onCancelled() {
		// A cancelled task skips onPostExecute, so the dialog is not dismissed on this path.
		super.onCancelled();
	}

	@Override
	protected void onPostExecute(String result) {
		this.dismissDialog(result);

	}

	protected void dismissDialog(String result) {
		progressDialog.dismiss();
	}

	@Override
	protected void onPreExecute() {

	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		// publishProgress must pass at least one value, otherwise values[0] throws.
		progressDialog.setProgress(values[0]);
	}

}
