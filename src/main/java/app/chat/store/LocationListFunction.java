package app.chat.store;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * Transaction body passing the stored list to MatchesDao.DefaultImpls.updateData. getClass only forces
 * a null check on the DAO.
 */
public final class LocationListFunction implements Function1 {

    public final MatchesDaoImpl dao;

    public final List locations;

    public LocationListFunction(MatchesDaoImpl matchesDaoImpl, List list) {
        this.dao = matchesDaoImpl;
        this.locations = list;
    }

    @Override
    public final Object invoke(Object obj) {
        Continuation continuation2 = (Continuation) obj;
        MatchesDaoImpl matchesDaoImpl = this.dao;
        matchesDaoImpl.getClass();
        List list = this.locations;
        return MatchesDao.DefaultImpls.updateData(matchesDaoImpl, list, continuation2);
    }
}
