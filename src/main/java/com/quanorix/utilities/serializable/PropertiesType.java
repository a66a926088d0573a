package com.quanorix.utilities.serializable;

public enum PropertiesType
{
	APPLICATION,
	CONFIG_ENGINE,
}
