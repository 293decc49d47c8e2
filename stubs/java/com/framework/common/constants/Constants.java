// Stand-in for the wider business system's constants (com.framework, not available here).
package com.framework.common.constants;

public final class Constants {
	/** session attribute holding the signed-in SysUserDto */
	public static final String APP_USERINFO_BEAN = "APP_USERINFO_BEAN";

	private Constants() {
	}
}
