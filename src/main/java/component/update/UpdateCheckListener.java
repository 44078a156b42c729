/*
 * Receives a version check's outcome: a newer UpdateInfo, already latest, or failure.
 */
package component.update;

/**
 * 版本检测结果
 */
public interface UpdateCheckListener {

	void onNewVersion(UpdateInfo info);

	void onLatestVersion();

	void onCheckFailed();
}
