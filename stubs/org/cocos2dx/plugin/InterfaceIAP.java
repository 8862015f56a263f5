// Stand-in for the cocos2d-x plug-in layer's IAP plug-in interface.
package org.cocos2dx.plugin;

import java.util.Hashtable;

public interface InterfaceIAP {
    void configDeveloperInfo(Hashtable<String, String> cpInfo);

    void payForProduct(Hashtable<String, String> info);
}
