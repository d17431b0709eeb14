/*
 * String constants holding the identifiers for the ad units, one set for the general banner,
 * interstitial and reward-video ads and one for the Amazon app, banner and interstitial.
 */
package com.game.JewelsStar2;

public class AdConsf
{
	/*
	 * 广告 id
	 */
	public static final String BANNERAD="YOUR_BANNER_AD_ID";		//banner的id
	public static final String INTERSTITIALAD="YOUR_INTERSTITIAL_AD_ID";    //插屏的id
	public static final String REWARDVIDEOAD="YOUR_REWARD_VIDEO_AD_ID";    //激励视频的id
	
	
	/*
	 * Amazon广告
	 */
	
	//appid
	public static final String AMAZONAPPID="YOUR_AMAZON_APP_ID";
	//Banner id
	public static final String AMAZONBANNERID="YOUR_AMAZON_BANNER_ID";
	//插屏id
	public static final String AMAZONINTERID="YOUR_AMAZON_INTERSTITIAL_ID";
}
