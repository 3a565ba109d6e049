/*
 * Public entry point for the points wall and the video wall. It keeps one listener per operation
 * and, when an operation is called, hands the listener currently set to the AdWallManager it
 * created, so each listener must be set before its matching call. The endpoint is one static value
 * shared by every instance.
 */
package com.calrovio.call.dmwall.data;

import android.content.Context;

public class OManager {
	/**
	 * Each listener field is null until its setter is called and is passed on as is.
	 */
	AddVideoWallListener mAddVideoWallListener;
	CacheVideoAdListener mCacheVideoAdListener;
	AddWallListener mAddWallListener;
	CheckPointsListener mCheckPointsListener;
	AdWallManager mODataManager;
	ConsumeListener mConsumeListener;
	/**
	 * Static, so setting it affects every OManager instance; null until setEndpoint is called.
	 */
	private static String mAdUrl = null;
	
	/**
	 * 视频墙和积分墙，使用默认渠道，使用该接口
	 * @param context
	 * @param appKey
	 */
	public OManager(Context context,String appKey) {
		// With no channel given, null is passed on as the channel.
		this(context, appKey, null);
	}
	/**
	 * 视频墙和积分墙，使用指定渠道号，使用该接口
	 * @param context
	 * @param appKey
	 * @param channel
	 */
	public OManager(Context context,String appKey,String channel) {
		mODataManager = new AdWallManager(context,appKey,channel);
	}
	
	/**
	 * 获取自定义的域名
	 */
	public static String getEndpoint() {
		return mAdUrl;
	}
	/**
	 * 设置自定义的域名
	 */
	public static void setEndpoint(String mAdURL) {
		OManager.mAdUrl = mAdURL;
	}
	/**
	 * 缓存视频
	 */
	public void cacheVideoAd(){
		mODataManager.cacheVideoAds(mCacheVideoAdListener);
	}
	
	
	/**
	 * This overload sets the cache listener used by cacheVideoAd; the overload of the same name
	 * taking AddVideoWallListener sets the one used by presentVideoWall.
	 */
	public void setAddVideoWallListener(CacheVideoAdListener l) {
		mCacheVideoAdListener = l;
	}
	
	public void setAddVideoWallListener(AddVideoWallListener l) {
		mAddVideoWallListener = l;
	}
	
	public void setAddWallListener(AddWallListener l) {
		mAddWallListener = l;
	}
	
	public void setCheckPointsListener(CheckPointsListener l) {
		mCheckPointsListener = l;
	}
	
	public void setConsumeListener(ConsumeListener l) {
		mConsumeListener = l;
	}
	/**
	 * 查询积分
	 */
	public void checkPoints(){
		mODataManager.checkPoints(mCheckPointsListener);
	}
	/**
	 * 消费积分
	 * @param point 要消费的积分
	 */
	public void consumePoints(int point){
		// The count is sent as its decimal string, e.g. 50 becomes "50".
		mODataManager.consumePoints(mConsumeListener, ""+point);
	}
	/**
	 * 加载积分墙
	 */
	public void loadOfferWall() {
		mODataManager.requestAddWall(mAddWallListener);
	}
	/**
	 * 展示视频墙
	 */
	public void presentVideoWall() {
		mODataManager.requestVideoWall(mAddVideoWallListener);
	}

	public interface AddVideoWallListener {
		/**
		 * 视频墙加载成功
		 */
		void onAddWallSucess();
		/**
		 * 视频墙加载失败
		 */
		void onAddWallFailed(OErrorInfo err);
		/**
		 * 视频墙已关闭
		 */
		void onAddWallClose();
		
	}

	public interface AddWallListener {
		/**
		 * 积分墙加载成功
		 */
		void onAddWallSucess();
		/**
		 * 积分墙加载失败
		 */
		void onAddWallFailed(OErrorInfo err);
		
		/**
		 * 积分墙关闭
		 */
		void onAddWallClose();

	}

	public interface CacheVideoAdListener {
		/**
		 * 视频广告加载成功
		 */
		void onCacheVideoSucess();
		/**
		 * 视频广告加载失败, 详见错误对象。
		 */
		void onCacheVideoFailed(OErrorInfo err);
	}

	public interface CheckPointsListener {
		
		/**
		 * 实物积分查询结果
		 * @param total　总积分
		 * @param consumed 已消费积分
		 */
		void onCheckPointsSucess(int total,int consumed);
		
		/**
		 * 失败,所有失败统一，错误对象请参照{@link OErrorInfo}
		 */
		void onCheckPointsFailed(OErrorInfo err);

	}

	public interface ConsumeListener {
		
		/**
		 * 据实物积分扣除后的结果，扣除成功，参照{@link ConsumeStatus}
		 *  @param total　总积分
		 * @param consumed 已消费积分
		 * @param orderStatus 扣分状态
		 */
		void onConsumeSucess(int total,int consumed,ConsumeStatus orderStatus);
		
		/**
		 * 据实物积分扣除后的结果，扣除失败，详见错误对象描述
		 */
		void onConsumeFailed(OErrorInfo err);

	}

	public enum ConsumeStatus {
		/** 无 */
		NONE,
		/** 成功*/
		SUCCEED,
		/** 积分不足*/
		OUT_OF_POINT,
		/** 流水重复*/
		ORDER_REPEAT
	}
}
