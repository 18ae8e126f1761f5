// Stand-in for the image loader's task order (obfuscated name); each constant maps to QueueProcessingType by name.
package com.b.a.b.a;

public enum j {
	FIFO
}
