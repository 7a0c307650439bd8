package com.norvemex.s10plus.launcher.s10lite.customwidget.toolbox.battery;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Returns package names of installed apps with FLAG_SYSTEM set, in the order the package manager
 * lists them. The list is empty if there are none.
 */
public final class SystemAppUtils {
	// 시스템 앱 패키지 명을 불러오는 메소드
	public static ArrayList<String> getSystemPackageNames(PackageManager pm) {
		// 설치된 앱 정보를 읽어오기
		List<ApplicationInfo> installedPackages = pm.getInstalledApplications(0);

		// 시스템 앱 정보를 담기 위한 리스트 생성
		List<ApplicationInfo> systemApp = new ArrayList<ApplicationInfo>();
		systemApp.clear();

		for (ApplicationInfo app : installedPackages) {
			// 시스템 앱인 경우에만 추가하고 아니면 패스.
			if ((app.flags & ApplicationInfo.FLAG_SYSTEM) != 0) { 
				systemApp.add(app);
			}
		}

		ArrayList<String> ret = new ArrayList<String>();
		for (ApplicationInfo app : systemApp) {
			//  얻어진 앱 정보를 문자열 ArrayList에 추가.
			ret.add(app.packageName); 
		}

		return ret;
	}
}
