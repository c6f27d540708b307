package ad.control;

import com.obvavo.ads.adTools.manager.SeAdConf;

import typetoken.TypeHolder;

/**
 * Subclassing records SeAdConf as the generic superclass argument, where it can be read at run
 * time.
 */
public final class SeAdConfType extends TypeHolder<SeAdConf> {
    public SeAdConfType() {
    }
}
