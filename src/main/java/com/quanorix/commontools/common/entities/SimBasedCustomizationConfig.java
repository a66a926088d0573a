/*
 * Turns strings of the form prefix "=>" deal code into config objects, logging and skipping any
 * entry that does not fit; an empty input list gives an empty result.
 */
package com.quanorix.commontools.common.entities;

import com.quanorix.logger.Logger;
import com.quanorix.utilities.StringUtils;

import java.util.LinkedList;
import java.util.List;

public class SimBasedCustomizationConfig
{

	public SimBasedCustomizationConfig( String imsiPrefix, long customizationDealCode )
	{

	}

	public static List<SimBasedCustomizationConfig> parse( List<String> listOfSimBasedCustomizationConfigs )
	{
		List<SimBasedCustomizationConfig> out = new LinkedList<SimBasedCustomizationConfig>();

		for( String configurationString : listOfSimBasedCustomizationConfigs ) {
			// Split drops trailing empty pieces, so "123=>" gives one part and is logged as a
			// format error, while "123=>45" gives two parts.
			String[] parts = configurationString.split( "=>" );
			if( parts.length == 2 ) {
				// -1 is also the parse-failure marker, so an entry whose code is literally -1 is
				// rejected too.
				long dealCode = StringUtils.toLong( parts[1], -1L );
				if( dealCode != -1L ) {
					SimBasedCustomizationConfig customizationDesc = new SimBasedCustomizationConfig( parts[0], dealCode );
					out.add( customizationDesc );
				} else {
					Logger.error( SimBasedCustomizationConfig.class, "parse() unable to parse dealCode", parts );
				}
			} else {
				Logger.error(
						SimBasedCustomizationConfig.class,
						"parse() unknown configuration formating required "
								+ "[IMSI_PREFIX]=>[CUSTOMIZATION_DEAL_CODE];... found:",
						parts );
			}
		}

		return out;
	}
}
