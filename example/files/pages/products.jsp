<html><body>products</body></html>
