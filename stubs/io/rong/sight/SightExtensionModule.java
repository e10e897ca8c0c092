// Stand-in for io.rong.sight.SightExtensionModule (RongCloud short-video module, not served here;
// a plain stand-in): a module with nothing of its own.
package io.rong.sight;

import io.rong.imkit.IExtensionModule;

/**
 * Empty here, while the SDK's module adds a short-video plugin.
 */
public class SightExtensionModule implements IExtensionModule {
}
