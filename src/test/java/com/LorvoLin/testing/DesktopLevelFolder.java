/*
 * Gives a test a level folder of its own. The named files are read from the internal leveldata
 * assets, so Gdx.files must already be set, as a started HeadlessGame does. Call restore() when
 * done; nothing here deletes the folder.
 */
package com.LorvoLin.testing;

import com.LorvoLin.common.Platform;
import com.LorvoLin.config.AppConfig;
import com.badlogic.gdx.Gdx;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * The desktop reads and saves levels in the folder its setting names (AppConfig.levelDir): this
 * makes that a new temporary folder holding copies of the shipped level files named, and
 * restore() puts the setting and the platform back as they were.
 */
public final class DesktopLevelFolder {

    /**
     * Field initializers run before the constructor body, so these hold the settings from before
     * it changes them.
     */
    final String savedLevelDir = AppConfig.levelDir;
    final Platform savedPlatform = AppConfig.platform;

    public DesktopLevelFolder(String... shipped) throws IOException {
        Path folder = Files.createTempDirectory("leveldata");
        // An IOException on any copy leaves AppConfig unchanged, because both settings are written
        // only after every file is copied.
        for (String name : shipped) {
            Files.write(folder.resolve(name), Gdx.files.internal("leveldata/" + name).readBytes());
        }
        AppConfig.levelDir = folder.toAbsolutePath().toString() + "/";
        AppConfig.platform = Platform.DESKTOP;
    }

    public void restore() {
        AppConfig.levelDir = savedLevelDir;
        AppConfig.platform = savedPlatform;
    }
}
