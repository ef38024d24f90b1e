/*
 * Stores chosen measurement units. Pressure and wind speed strings go straight into ConfigCache,
 * while temperature accepts either TempUnitHelper's constants or the matching degree-sign symbols
 * and ignores any other value.
 */
package unnamed;

public final class UnitSettings
{
	
	public static void setPressureUnit(String unit)
	{
		ConfigCache.putString("pressureUnit", unit);
	}
	
	public static void setWindspeedUnit(String unit)
	{
		ConfigCache.putString("windspeedUnit", unit);
	}
	
	public static void setTemperatureUnit(String unit)
	{
		if (TempUnitHelper.UNIT_FAHRENHEIT.equals(unit) || "\u00b0F".equals(unit))
		{
			TempUnitHelper.setTempUnit(TempUnitHelper.UNIT_FAHRENHEIT);
		}
		else if (TempUnitHelper.UNIT_CELSIUS.equals(unit) || "\u00b0C".equals(unit))
		{
			TempUnitHelper.setTempUnit(TempUnitHelper.UNIT_CELSIUS);
		}
	}
}
