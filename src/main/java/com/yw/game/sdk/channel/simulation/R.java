package com.yw.game.sdk.channel.simulation;

final public class R {
	private R(){
	}
}
