/*
 * Maps host keys to base URLs. init adds to the existing entries, so a repeated key keeps the
 * newest URL, and get returns null for an unknown key.
 */
package com.pridelio.service;

import java.util.HashMap;
import java.util.Map;

/**
 * The base URL of each host key.
 */
public class ApiConfig {
    private final Map<String, String> hosts = new HashMap<>();

    public void init(boolean isDebug, Map<String, String> hosts) {
        this.hosts.putAll(hosts);
    }

    public String get(String name) {
        return hosts.get(name);
    }
}
