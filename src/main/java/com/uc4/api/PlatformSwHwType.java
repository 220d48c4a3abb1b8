package com.uc4.api;

/**
 * The agent combination field consists of three parts, which are separated by an underscore. All
 * fields support the asterisk <code>*</code> as a placeholder.
 */
public enum PlatformSwHwType {

	/** All platforms. */
	ALL("*_*_*"),

	/** All UNIX components. */
	UNIX_ALL("UNIX_*_*"),

	/** UNIX components on AIX. */
	UNIX_AIX_ALL("UNIX_AIX_*"),

	/** UNIX components on AIX with PowerPC. */
	UNIX_AIX_POWERPC("UNIX_AIX_POWERPC"),

	/** UNIX components on AIX with PowerPC64. */
	UNIX_AIX_POWERPC64("UNIX_AIX_POWERPC64"),

	/** All UNIX components with DEC. */
	UNIX_DEC_ALL("UNIX_DEC_*"),

	/** UNIX components with DEC Alpha. */
	UNIX_DEC_ALPHA("UNIX_DEC_ALPHA"),

	/** All UNIX components on HPUX. */
	UNIX_HPUX_ALL("UNIX_HPUX_*"),

	/** UNIX components on HP9000. */
	UNIX_HPUX_HP9000("UNIX_HPUX_HP9000"),

	/** UNIX components on HP IA. */
	UNIX_HPUX_IA64("UNIX_HPUX_IA64"),

	/** All UNIX components on linux. */
	UNIX_LINUX_ALL("UNIX_LINUX_*"),

	/** UNIX components on linux with x86 hardware. */
	UNIX_LINUX_X86("UNIX_LINUX_X86"),

	/** UNIX components on linux with x64 hardware. */
	UNIX_LINUX_X64("UNIX_LINUX_X64"),

	/** UNIX components on linux with IA64 hardware. */
	UNIX_LINUX_IA64("UNIX_LINUX_IA64"),

	/** UNIX component on linux with PowerPC64 hardware. */
	UNIX_LINUX_POWERPC64("UNIX_LINUX_POWERPC64"),

	/** All UNIX components on Solaris. */
	UNIX_SOLARIS_ALL("UNIX_SOLARIS_*"),

	/** UNIX component on Solaris with SPARC hardware. */
	UNIX_SOLARIS_SPARC("UNIX_SOLARIS_SPARC"),

	/** UNIX component on Solaris with SPARC64 hardware. */
	UNIX_SOLARIS_SPARC64("UNIX_SOLARIS_SPARC64"),

	/** UNIX component on Solaris with x86 hardware. */
	UNIX_SOLARIS_X86("UNIX_SOLARIS_X86"),

	/** UNIX component on Solaris with x64 hardware. */
	UNIX_SOLARIS_X64("UNIX_SOLARIS_X64"),

	/** All UNIX components on ZLINUX. */
	UNIX_ZLINUX_ALL("UNIX_ZLINUX_*"),

	/** UNIX components on ZLINUX with zSeries hardware. */
	UNIX_ZLINUX_ZSERIES("UNIX_ZLINUX_ZSERIES"),

	/** UNIX components on ZLINUX with zSeries64 hardware. */
	UNIX_ZLINUX_ZSERIES64("UNIX_ZLINUX_ZSERIES64"),

	/** All Windows components. */
	WINDOWS_ALL("WINDOWS_*_*"),

	/** Windows components with x86 hardware. */
	WINDOWS_X86("WINDOWS_*_X86"),

	/** Windows components with x64 hardware. */
	WINDOWS_X64("WINDOWS_*_X64"),

	/** All plugins. */
	PLUGIN("PLUGIN_*_*");

	/**
	 * The three parts are derived once from value, for example "WINDOWS_*_X64" gives platform
	 * "WINDOWS", sw "*" and hw "X64".
	 */
	private String	value;
	private String	platform;
	private String	sw;
	private String	hw;

	/* constructor */
	private PlatformSwHwType(final String value) {

		this.value = value;

		// Every constant must hold exactly two underscores; a value with fewer parts would throw
		// ArrayIndexOutOfBoundsException while the enum class initializes, and extra parts would
		// be silently dropped.
		String[] split = value.split("_");
		platform = split[0];
		sw = split[1];
		hw = split[2];
	}

	/**
	 * Returns the underlying value.
	 *
	 * @return platform combination
	 */
	public String getValue() {

		return value;
	}

	/**
	 * Returns the platform.
	 *
	 * @return platform
	 */
	public String getPlatform() {

		return platform;
	}

	/**
	 * Returns the software.
	 *
	 * @return software
	 */
	public String getSw() {

		return sw;
	}

	/**
	 * Returns the hardware.
	 *
	 * @return hardware
	 */
	public String getHw() {

		return hw;
	}

	/**
	 * Resolves the three platform fields to one value of the enum. If no matching enum value is found, <code>null</code>
	 * is returned.
	 *
	 * @param platform
	 *            platform to use
	 * @param sw
	 *            software to use
	 * @param hw
	 *            hardware to use
	 *
	 * @return matching enum, <code>null</code> otherwise
	 */
	public static PlatformSwHwType parse(final String platform, final String sw, final String hw) {

		// Matching is exact string equality, so the asterisk is not treated as a wildcard here:
		// parse("UNIX", "LINUX", "*") finds UNIX_LINUX_ALL, but parse("UNIX", "LINUX", "ARM")
		// returns null rather than falling back to it.
		String resolved = platform + "_" + sw + "_" + hw;
		// Values are unique, so the first hit is the only hit; a null argument becomes the text
		// "null" and simply fails to match.
		for (PlatformSwHwType type: values()) {
			if (resolved.equals(type.getValue())) {
				return type;
			}
		}
		return null;
	}

}
