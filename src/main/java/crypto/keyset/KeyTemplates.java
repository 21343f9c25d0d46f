package crypto.keyset;

import com.google.crypto.tink.mac.AesCmacKey;
import com.google.crypto.tink.mac.AesCmacParameters;
import com.google.crypto.tink.proto.OutputPrefixType;
// Types of the serialization registration kept in a comment below:
/*
import app.ui.ActionDispatcher;
import app.keyregistry.KeyFormatTemplate;
import app.keyregistry.KeyManagerRegistration;
import app.keyregistry.KeyTemplateCatalog;
import app.keyregistry.KeyTemplateWrapper;
import app.keyregistry.KeyTypeDescriptor;
import app.keytemplate.KeyTemplateProto;
*/

import java.security.GeneralSecurityException;

/**
 * Maps each output prefix type to its kind; any value without a case throws instead of defaulting,
 * so new prefix types need a case here.
 */
public abstract class KeyTemplates {

  public static OutputPrefixKind outputPrefixVariant(OutputPrefixType variant) throws GeneralSecurityException {
    switch (variant) {
      case LEGACY:
        return OutputPrefixKind.LEGACY_0;
      case RAW:
        return OutputPrefixKind.NO_PREFIX_0;
      case TINK:
        return OutputPrefixKind.TINK_0;
      case CRUNCHY:
        return OutputPrefixKind.CRUNCHY_0;
      default:
        throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + variant.getNumber());
    }
  }

  // Library code R8 merged in (the crypto library's AES-CMAC key serialization registration; the served library registers its own): its types are not in the tree, kept as it was:
  /*
  public static final KeyTypeDescriptor aesCmacKeyType;
  public static final KeyTemplateWrapper aesCmacTemplate;
  public static final KeyManagerRegistration aesCmacKeyManager;
  public static final KeyFormatTemplate aesCmacWrapper;

  static {
    // The type URL is resolved once and shared by the template and the wrapper.
    KeyTemplateProto typeUrl = KeyTemplateCatalog.getTemplate("type.googleapis.com/google.crypto.tink.AesCmacKey");
    aesCmacKeyType = new KeyTypeDescriptor(AesCmacParameters.class);
    aesCmacTemplate = new KeyTemplateWrapper(typeUrl);
    aesCmacKeyManager = new KeyManagerRegistration(AesCmacKey.class);
    aesCmacWrapper = new KeyFormatTemplate(
        typeUrl,
        new ActionDispatcher(26));
  }
  */
}
