/*
 * Builds the config through ConfigUtils.configBuilder() and checks what it yields: default raw
 * values and the prod profile, typed reads through converters, a properties file named by
 * quarkus.config.locations, and mappings tied to SharedConfig. buildWith writes the given lines
 * into the test's temporary directory, points quarkus.config.locations at that file only while the
 * config is built, then clears the property.
 */
package io.quarkus.runtime.generated;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.quarkus.jackson.runtime.JacksonBuildTimeConfig;
import io.quarkus.qute.runtime.QuteConfig;
import io.quarkus.runtime.ApplicationConfig;
import io.quarkus.runtime.LiveReloadConfig;
import io.quarkus.runtime.LocalesBuildTimeConfig;
import io.quarkus.runtime.configuration.ConfigUtils;
import io.quarkus.runtime.configuration.MemorySize;
import io.quarkus.runtime.logging.InheritableLevel;
import io.quarkus.runtime.logging.LogBuildTimeConfig;
import io.smallrye.config.SmallRyeConfig;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.List;
import java.util.logging.Level;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Builds the config as the host does, through ConfigUtils.configBuilder(), which takes the
 * customizer registered under META-INF/services.
 */
class StaticInitConfigCustomizerTest {
    /**
     * JUnit gives each test its own fresh directory, so a file written by one test never leaks
     * into another.
     */
    @TempDir
    Path dir;

    /** Builds the host's config with a properties file of these lines named by quarkus.config.locations. */
    SmallRyeConfig buildWith(String... lines) throws Exception {
        Path file = Files.write(dir.resolve("application.properties"), List.of(lines));
        // The property has to be set before build(), since the builder reads the locations while
        // building.
        System.setProperty("quarkus.config.locations", file.toUri().toString());
        try {
            return ConfigUtils.configBuilder().build();
        } finally {
            // Clearing in finally, even when build() throws, keeps a stale location out of later
            // tests such as configCarriesCustomizerDefaults.
            System.clearProperty("quarkus.config.locations");
        }
    }

    @Test
    void configCarriesCustomizerDefaults() {
        // No file is named here, so these raw values and the single prod profile come from what
        // configBuilder() sets up by default.
        SmallRyeConfig config = ConfigUtils.configBuilder().build();
        assertEquals("0", config.getRawValue("quarkus.log.console.darken"));
        assertEquals("JBoss Threads version", config.getRawValue("quarkus.log.filter.\"org.jboss.threads\".if-starts-with"));
        assertEquals(List.of("prod"), config.getProfiles());
    }

    @Test
    void valuesAreReadThroughRegisteredConverters() throws Exception {
        // Each key is read back under a different type; "10x" is not a valid duration, so only
        // that read fails.
        SmallRyeConfig config = buildWith("timeout=5s", "size=10M", "level=inherit", "fine=FINE", "address=localhost:8080",
                "bad=10x");
        assertEquals(Duration.ofSeconds(5), config.getValue("timeout", Duration.class));
        // The M suffix is binary: 10 * 1024 * 1024 = 10485760 bytes.
        assertEquals(10L * 1024 * 1024, config.getValue("size", MemorySize.class).asLongValue());
        assertTrue(config.getValue("level", InheritableLevel.class).isInherited());
        assertEquals(Level.FINE, config.getValue("fine", Level.class));
        assertEquals(8080, config.getValue("address", InetSocketAddress.class).getPort());
        IllegalArgumentException refused = assertThrows(IllegalArgumentException.class,
                () -> config.getValue("bad", Duration.class));
        // The failure message must name the rejected text; the second argument is shown if the
        // check fails.
        assertTrue(refused.getMessage().contains("10x"), refused.getMessage());
    }

    @Test
    void propertiesFileNamedByConfigLocationsIsRead() throws Exception {
        // %prod.target applies only under the prod profile, which is active, so target resolves to
        // production.
        SmallRyeConfig config = buildWith("greeting=hello", "%prod.target=production");
        assertEquals("hello", config.getValue("greeting", String.class));
        assertEquals("production", config.getValue("target", String.class));
    }

    @Test
    void mappingsComeFromSharedConfigBuildTimeValues() throws Exception {
        // The file sets name=other, yet the mapping still gives startup-config, so the build-time
        // values win.
        SmallRyeConfig config = buildWith("quarkus.application.name=other");
        ApplicationConfig application = config.getConfigMapping(ApplicationConfig.class);
        assertEquals("startup-config", application.name().orElseThrow());
        assertEquals("1.0.0", application.version().orElseThrow());
        // assertSame requires the very instances held in SharedConfig, not equal copies.
        assertSame(SharedConfig.liveReloadConfig, config.getConfigMapping(LiveReloadConfig.class));
        assertSame(SharedConfig.localesBuildTimeConfig, config.getConfigMapping(LocalesBuildTimeConfig.class, "quarkus"));
        assertSame(SharedConfig.logBuildTimeConfig, config.getConfigMapping(LogBuildTimeConfig.class));
        assertSame(SharedConfig.jacksonBuildTimeConfig, config.getConfigMapping(JacksonBuildTimeConfig.class));
        assertSame(SharedConfig.quteConfig, config.getConfigMapping(QuteConfig.class));
    }
}
