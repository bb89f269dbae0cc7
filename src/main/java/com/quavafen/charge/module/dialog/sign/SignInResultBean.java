/*
 * Serializable holder for a sign-in result, made of plain getters and setters with no logic. The
 * sign dialog reads signInMultiple and signInAwardCoin and passes them as route extras to the
 * result dialog, which shows the coins and multiplies them. StepSignInInfo and JumpModule are
 * nested data shapes carried inside the result.
 */
package com.quavafen.charge.module.dialog.sign;

import java.io.Serializable;

public class SignInResultBean implements Serializable {
	private int signCount;
	private int signInAwardCoin;//奖励金豆
	private String coinName;//货币名称
	private long systemTime;//当前时间戳
	private StepSignInInfo stepSignInInfo;
	/**
	 * The result dialog loads a reward ad only when this is above 1, shows it as "x" plus the
	 * value, and multiplies the coins by it.
	 */
	private int signInMultiple; // 奖励翻倍倍数
	private int coin;		// 当前金币数
	/**
	 * A boxed Double, so unlike the other numeric fields it can be null. Unboxing a null here
	 * throws.
	 */
	private Double withdrawLimit; //提现阈值
	private boolean dailyFirstSign; // 是否第一次签到
	private String result;
	private JumpModule jumpModule;

	public JumpModule getJumpModule() {
		return jumpModule;
	}

	public void setJumpModule(JumpModule jumpModule) {
		this.jumpModule = jumpModule;
	}

	public int getSignCount() {
		return signCount;
	}

	public void setSignCount(int signCount) {
		this.signCount = signCount;
	}

	public int getSignInAwardCoin(){
		return signInAwardCoin;
	}

	public void setSignInAwardCoin(int signInAwardCoin){
		this.signInAwardCoin = signInAwardCoin;
	}

	public String getCoinName(){
		return coinName;
	}

	public void setCoinName(String coinName){
		this.coinName = coinName;
	}

	public long getSystemTime(){
		return systemTime;
	}

	public void setSystemTime(long systemTime){
		this.systemTime = systemTime;
	}

	public StepSignInInfo getStepSignInInfo() {
		return stepSignInInfo;
	}

	public void setStepSignInInfo(StepSignInInfo stepSignInInfo) {
		this.stepSignInInfo = stepSignInInfo;
	}

	public int getSignInMultiple() {
		return signInMultiple;
	}

	public void setSignInMultiple(int signInMultiple) {
		this.signInMultiple = signInMultiple;
	}

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public Double getWithdrawLimit() {
        return withdrawLimit;
    }

    public void setWithdrawLimit(Double withdrawLimit) {
        this.withdrawLimit = withdrawLimit;
    }

	public boolean isDailyFirstSign() {
		return dailyFirstSign;
	}

	public void setDailyFirstSign(boolean dailyFirstSign) {
		this.dailyFirstSign = dailyFirstSign;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}


	/**
	 * Holds a step value and a total as plain ints.
	 */
	public static class StepSignInInfo{
		private int step;
		private int total;

		public int getStep() {
			return step;
		}

		public void setStep(int step) {
			this.step = step;
		}

		public int getTotal() {
			return total;
		}

		public void setTotal(int total) {
			this.total = total;
		}
	}

	/**
	 * Pairs a jump type with a URL. The result dialog handles values of this shape by launching
	 * through SceneAdSdk when the type is 2 and through ARouter otherwise.
	 */
	public static class JumpModule implements Serializable{
		private int jumpType;
		private String jumpUrl;

		public int getJumpType() {
			return jumpType;
		}

		public void setJumpType(int jumpType) {
			this.jumpType = jumpType;
		}

		public String getJumpUrl() {
			return jumpUrl;
		}

		public void setJumpUrl(String jumpUrl) {
			this.jumpUrl = jumpUrl;
		}
	}

}
