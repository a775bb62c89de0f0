package io.quarkus.runtime.generated;

import io.quarkus.runtime.configuration.ConfigBuilder;
import io.smallrye.config.PropertiesConfigSource;
import io.smallrye.config.SmallRyeConfigBuilder;

import java.util.HashMap;
import java.util.Map;

/**
 * Adds the values fixed at build time as one config source, ranked above every other source so
 * that no runtime value can replace them. SharedConfig passes it to withBuilder.
 */
public final class BuildTimeRunTimeFixedConfigSourceBuilder implements ConfigBuilder {
    static Map values;

    static {
        // The application name and version are the pom's artifactId and version.
        values = new HashMap(2);
        values.put("quarkus.application.name", "startup-config");
        values.put("quarkus.application.version", "1.0.0");
    }

    @Override
    public SmallRyeConfigBuilder configBuilder(SmallRyeConfigBuilder builder) {
        // The highest ordinal ranks this source above every other one.
        return builder.withSources(new PropertiesConfigSource(values, "BuildTimeRunTimeFixedConfigSource", Integer.MAX_VALUE));
    }
}
