/*
 * Part of the phone stand-in (see Phone): Robolectric as the phone's runtime. On a phone the J2ME layer
 * (javax.microedition) is part of the app, so it is loaded with the app, over the phone's Android.
 */
package phone;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

public class PhoneRunner extends RobolectricTestRunner
{
	public PhoneRunner(Class<?> test) throws InitializationError
	{
		super(test);
	}

	protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method)
	{
		InstrumentationConfiguration.Builder b = new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method));
		return new InstrumentationConfiguration(b.classNameTranslations, b.interceptedMethods, b.instrumentedPackages, b.instrumentedClasses,
			b.classesToNotAcquire, b.packagesToNotAcquire, b.classesToNotInstrument, b.packagesToNotInstrument, b.classesToNotInstrumentRegex)
		{
			public boolean shouldAcquire(String strName)
			{
				return strName.startsWith("javax.microedition.") || super.shouldAcquire(strName);
			}
		};
	}
}
