package cn.jpush.android.api;

import java.util.Set;

/**
 * 替身：极光推送 SDK 的别名与标签回调。
 */
public interface TagAliasCallback {
	void gotResult(int code, String alias, Set<String> tags);
}
