package unnamed;

import android.content.res.AssetManager;
import android.os.Build;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.concurrent.Executor;

/**
 * Serves two roles depending on the constructor: a JSON structure encoder writing through a
 * composer, or an asset reader running tasks on an executor. Fields are typed Object and cast for
 * the role in use.
 */
public final class StreamEncoder {
    public final Object descriptor;
    public Object encoderCache;
    public final Object config;
    public final Object writer;
    public boolean expectingKey = false;
    public String name;
    public Serializable pendingName;
    public final Serializable mode;

    public StreamEncoder(AssetManager assetManager, Executor executor, InstallReporter reporter, String str, File file) {
        this.writer = executor;
        this.descriptor = reporter;
        this.name = str;
        this.config = file;
        int i = Build.VERSION.SDK_INT;
        byte[] bArr = null;
        // SDK 31 and above get one byte set, SDK 28 to 30 another, and older releases none, so
        // mode stays null.
        if (i >= 31) {
            bArr = ProfileVersions.modern;
        } else if (i == 28 || i == 29 || i == 30) {
            bArr = ProfileVersions.legacy;
        }
        this.mode = bArr;
    }

    /**
     * Opens a structure by printing the new mode's opening char. A pending discriminator is
     * written as the first member, then cleared. Returns this when the mode is unchanged,
     * otherwise a cached or new encoder sharing the composer.
     */
    public final StreamEncoder getChildEncoder(TypeDescriptor descriptor) {
        StreamEncoder[] encoderArr = (StreamEncoder[]) this.encoderCache;
        descriptor.getClass();
        JsonFormat format = (JsonFormat) this.descriptor;
        StructureMode mode = DescriptorKind.switchMode(format, descriptor);
        char c = mode.beginChar;
        JsonComposer composer = (JsonComposer) this.writer;
        composer.print(c);
        // Set so that the first element header skips its leading comma.
        composer.writingFirst = true;
        String str = this.name;
        if (str != null) {
            String str2 = (String) this.pendingName;
            // Without a stored value, the descriptor's serial name is written.
            if (str2 == null) {
                str2 = descriptor.serialName();
            }
            composer.nextItem();
            composer.printQuoted(str);
            composer.print(':');
            encodeString(str2);
            this.name = null;
            this.pendingName = null;
        }
        if (((StructureMode) this.mode) == mode) {
            return this;
        }
        if (encoderArr != null) {
            StreamEncoder encoder = encoderArr[mode.ordinal()];
            if (encoder != null) {
                return encoder;
            }
        }
        return new StreamEncoder(composer, format, mode, encoderArr);
    }

    public final void encodeBoolean(boolean z) {
        // While a map key is expected, the value is written quoted, because JSON keys must be
        // strings. encodeInt does the same.
        if (this.expectingKey) {
            encodeString(String.valueOf(z));
            return;
        }
        JsonTextWriter textWriter = (JsonTextWriter) ((JsonComposer) this.writer).sink;
        textWriter.write(String.valueOf(z));
    }

    public final void encodeBooleanElement(TypeDescriptor descriptor, int i, boolean z) {
        descriptor.getClass();
        encodeElementHeader(descriptor, i);
        encodeBoolean(z);
    }

    /**
     * Writes the separator, and for objects the name, that comes before element i. The separator
     * depends on the current mode's ordinal.
     */
    public final void encodeElementHeader(TypeDescriptor descriptor, int i) {
        JsonComposer composer = (JsonComposer) this.writer;
        descriptor.getClass();
        int ordinal = ((StructureMode) this.mode).ordinal();
        // In mode ordinal 1, a comma comes before every element except the first.
        if (ordinal == 1) {
            if (!composer.writingFirst) {
                composer.print(',');
            }
            composer.nextItem();
            return;
        }
        if (ordinal == 2) {
            // map entries alternate key and value; keys are written as strings
            boolean z = true;
            if (!composer.writingFirst) {
                // Even indices are keys and odd indices values. For example, index 0 is the first
                // key, 1 follows ':', and 2 follows ','.
                if (i % 2 == 0) {
                    composer.print(',');
                    composer.nextItem();
                } else {
                    composer.print(':');
                    composer.space();
                    z = false;
                }
                this.expectingKey = z;
                return;
            }
            this.expectingKey = true;
            composer.nextItem();
            return;
        }
        // Any other mode writes a comma, then the quoted element name and ':' before the value.
        if (ordinal != 3) {
            if (!composer.writingFirst) {
                composer.print(',');
            }
            composer.nextItem();
            LoaderCallback.checkElementNames((JsonFormat) this.descriptor, descriptor);
            encodeString(descriptor.elementName(i));
            composer.print(':');
            composer.space();
            return;
        }
        // In mode ordinal 3, only indices 0 and 1 print anything. Index 1 is preceded by ", " and
        // is written as a plain value.
        if (i == 0) {
            this.expectingKey = true;
        }
        if (i == 1) {
            composer.print(',');
            composer.space();
            this.expectingKey = false;
        }
    }

    public final void encodeInt(int i) {
        if (this.expectingKey) {
            encodeString(String.valueOf(i));
            return;
        }
        JsonTextWriter textWriter = (JsonTextWriter) ((JsonComposer) this.writer).sink;
        textWriter.write(String.valueOf((long) i));
    }

    public final void encodeNull() {
        JsonTextWriter textWriter = (JsonTextWriter) ((JsonComposer) this.writer).sink;
        textWriter.write("null");
    }

    public final void encodeNullableElement(TypeDescriptor descriptor, int i, Object obj) {
        DefaultValueSerializer serializer = DefaultValueSerializer.instance;
        descriptor.getClass();
        // A null element is skipped entirely, header included, unless explicitNulls is set.
        if (obj == null && !((FormatConfig) this.config).explicitNulls) {
            return;
        }
        DefaultValueSerializer serializer2 = DefaultValueSerializer.instance;
        descriptor.getClass();
        encodeElementHeader(descriptor, i);
        DefaultValueSerializer.descriptor.getClass();
        if (obj == null) {
            encodeNull();
        } else {
            encodeSerializableValue(serializer2, obj);
        }
    }

    public final void encodeSerializableElement(TypeDescriptor descriptor, int i, ValueSerializer serializer, Object obj) {
        descriptor.getClass();
        serializer.getClass();
        encodeElementHeader(descriptor, i);
        encodeSerializableValue(serializer, obj);
    }

    /**
     * Works out a class discriminator name from the configured mode. For serializers that are not
     * polymorphic, only ordinal 1 adds one, and only for class or object kinds.
     */
    public final void encodeSerializableValue(ValueSerializer serializer, Object obj) {
        String e;
        String str;
        JsonFormat format = (JsonFormat) this.descriptor;
        serializer.getClass();
        SerializationFailure failure;
        try {
            try {
                FormatConfig configuration = format.configuration;
                boolean z = serializer instanceof PolymorphicSerializerBase;
                DiscriminatorMode discriminatorMode = configuration.discriminatorMode;
                if (z) {
                    e = discriminatorMode == DiscriminatorMode.NONE ? null : SharedChecks.classDiscriminator(format, serializer.descriptor());
                } else {
                    int ordinal = discriminatorMode.ordinal();
                    if (ordinal == 0) {
                        e = null;
                    } else if (ordinal == 1) {
                        DescriptorKind kind = serializer.descriptor().kind();
                        e = (ObjectChecks.areEqual(kind, ObjectKinds.classKind) || ObjectChecks.areEqual(kind, ObjectKinds.objectKind)) ? SharedChecks.classDiscriminator(format, serializer.descriptor()) : null;
                    } else if (ordinal == 2) {
                        e = null;
                    } else {
                        throw new UnmatchedBranchException();
                    }
                }
                if (!z) {
                    if (e != null) {
                        SharedChecks.validatePolymorphic(format, serializer, serializer, e);
                        SharedChecks.checkKind(serializer.descriptor().kind());
                        String b = serializer.descriptor().serialName();
                        // Stored so that the next getChildEncoder writes the discriminator and
                        // serial name first, then clears them.
                        this.name = e;
                        this.pendingName = b;
                    }
                    serializer.serialize(this, obj);
                    return;
                }
                MessageUtils.checkPolymorphic(serializer);
                if (obj == null) {
                    MessageUtils.checkPolymorphic(serializer);
                }
                throw null;
            } catch (SerializationFailure e3) {
                // Kept aside and thrown after the outer try, so it escapes without being wrapped.
                failure = e3;
            }
        } catch (Exception e2) {
            // Other exceptions are wrapped in an EncodingException. A blank serial name is left
            // out of the message, and a null message becomes "an exception".
            String message = e2.getMessage();
            String b2 = serializer.descriptor().serialName();
            if (StringChecks.isBlank(b2)) {
                str = "";
            } else {
                str = MessageUtils.concat("of '", b2, "' ");
            }
            if (message == null) {
                message = "an exception";
            } else {
                message = MessageUtils.concat("'", message, "' exception");
            }
            throw new EncodingException(MessageUtils.appendAll(new StringBuilder("Serialization ").append(str).append("failed because of "), message, " in the encoder"), null, e2, 4);
        }
        throw failure;
    }

    public final void encodeString(String str) {
        str.getClass();
        ((JsonComposer) this.writer).printQuoted(str);
    }

    public final void encodeStringElement(TypeDescriptor descriptor, int i, String value) {
        descriptor.getClass();
        value.getClass();
        encodeElementHeader(descriptor, i);
        encodeString(value);
    }

    /**
     * Prints the closing char of this encoder's mode, not of the descriptor's kind.
     */
    public final void endStructure(TypeDescriptor descriptor) {
        descriptor.getClass();
        StructureMode target = (StructureMode) this.mode;
        JsonComposer composer = (JsonComposer) this.writer;
        composer.writingFirst = false;
        composer.print(target.endChar);
    }

    /**
     * Returns null instead of throwing when the asset is missing. Only the compressed case is
     * reported, and other IOExceptions propagate.
     */
    public final FileInputStream openAssetStream(AssetManager assetManager, String str) throws IOException {
        try {
            return assetManager.openFd(str).createInputStream();
        } catch (FileNotFoundException e) {
            // compressed assets cannot be opened as file descriptors
            String message = e.getMessage();
            if (message != null && message.contains("compressed")) {
                ((InstallReporter) this.descriptor).onCompressedAsset();
            }
            return null;
        }
    }

    public final void dispatchAsync(int i, Serializable serializable) {
        ((Executor) this.writer).execute(new EncoderTask(this, i, serializable));
    }

    /**
     * Depends only on the format's encodeDefaults; the descriptor is just null-checked.
     */
    public final boolean shouldEncodeDefault(TypeDescriptor descriptor) {
        descriptor.getClass();
        return ((FormatConfig) this.config).encodeDefaults;
    }

    /**
     * Takes its configuration from the format and stores itself in encoderArr at its mode's
     * ordinal, when an array is given.
     */
    public StreamEncoder(JsonComposer writer, JsonFormat descriptor, StructureMode newMode, StreamEncoder[] encoderArr) {
        this.writer = writer;
        this.descriptor = descriptor;
        this.mode = newMode;
        this.encoderCache = encoderArr;
        this.config = descriptor.configuration;
        int ordinal = newMode.ordinal();
        if (encoderArr != null) {
            StreamEncoder encoder = encoderArr[ordinal];
            if (encoder != null || encoder != this) {
                encoderArr[ordinal] = this;
            }
        }
    }
}
