/*
 * Public fields describing a newer version; UpdateManager reads url, versionName and description
 * to start the download.
 */
package component.update;

/**
 * 新版本信息
 */
public class UpdateInfo {

	public String versionName;
	public int versionCode;
	public String description;
	public String url;
}
