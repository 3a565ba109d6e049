package com.eltaria;

/**
 * 设置广告平滑过渡模式
 */
public enum OfferBanner$AnimationType {
	ANIMATION_PUSHUP, //向上推入
	ANIMATION_PUSHLEFT, //向左推入
	ANIMATION_FADE, //渐变
	ANIMATION_HYPERSPACE //伸缩
}
