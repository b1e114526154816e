/*
 * Lists, per brand, the device models the detector recognizes. Each constant name has the form
 * ModelQuirkDetector.toEnumConstantName builds from a model string, so a model can be matched with
 * the enum's valueOf.
 */
package com.tencent.tin.common.kapalaiadapter;

public interface IMoblieModelConfig {

	enum SAMSUNG {
		_GT_S5830I,

		_SCH_I699,

		_GT_I8160,

		_GT_S7568,
		
		_SCH_I739,
				
		_GT_I9008L,
	}

	enum TIANYU {
	
		_T580,
		
		_K_TOUCH_T619,
		
		_K_TOUCH_T621
		
	}
	
	enum LENOVO {
		_LENOVO_P700,

		_LENOVO_S880,

		_LENOVO_A798T
	}
	
	enum ZTE {
		_ZTE_T_U960S,

		_ZTE_U880S,

	}

	enum HUAWEI {
		
		_HUAWEI_Y_220T,
		
		_HUAWEI_C8650_,
		
		_HUAWEI_Y210_0010,
		
		_HUAWEI_C8813,
		
		_HUAWEI_C8813D,
 		
	}

	enum KUPAI {
		_8150D,

		_COOLPAD_W706,

		_5832
	}

	enum OPPO {
		_X907
	}

	enum HTC {
		_HTC_SENSATION_Z710E
	}

	enum BBK {
		_VIVO_E1T
	}

	enum XIAOMI {
		_MI_3,
		_MI_ONE_C1,
		_MI_2A,
	}

	enum LG {
		_NEXUS_4,
	}

	enum MEIZU {
		_M032,
		
		_M356,
	}
}
