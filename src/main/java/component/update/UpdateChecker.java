/*
 * Supplied by the app: doVersionCheck reports through the callback, stopVersionCheck cancels a
 * check still running.
 */
package component.update;

/**
 * 向服务端检测版本，由应用提供实现并交给 UpdateManager
 */
public interface UpdateChecker {

	void doVersionCheck(UpdateCheckListener callback);

	void stopVersionCheck();
}
