package com.garroza.activity;

public final class BuildConfig {
	public final static boolean DEBUG = false;
}
